// Stand-in for the host API: the usage-statistics events of pair-programming sessions and connections, written to the log.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guests: Int, permissions: Map<String, String>,
                            transport: Enum<*>, isRemoteDevHost: Boolean) =
      LOG.info("guest.connected session=$sessionId client=${clientId.value} guests=$guests permissions=$permissions transport=$transport remoteDevHost=$isRemoteDevHost")

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guests: Int, durationMinutes: Int) =
      LOG.info("guest.disconnected session=$sessionId client=${clientId.value} guests=$guests minutes=$durationMinutes")

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) =
      LOG.info("connection.initial.succeeded unattended=$isUnattended client=${clientId.value}")

    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) =
      LOG.info("connection.initial.failed unattended=$isUnattended client=${clientId.value}")

    fun onReconnectionFailed(connectionKind: String, isReconnect: Boolean, connectionMode: String, pingDirect: Int, pingUiThread: Int) =
      LOG.info("reconnection.failed kind=$connectionKind reconnect=$isReconnect mode=$connectionMode ping=$pingDirect/$pingUiThread")

    fun onReconnectionSucceeded(
      isUnattended: Boolean, isReconnect: Boolean, userName: String, pingDirect: Long, pingUiThread: Long,
      durationMs: Long, connectionType: String, linkFlowType: Any,
    ) = LOG.info("reconnection.succeeded unattended=$isUnattended reconnect=$isReconnect user=$userName ping=$pingDirect/$pingUiThread ms=$durationMs type=$connectionType flow=$linkFlowType")
  }
}
