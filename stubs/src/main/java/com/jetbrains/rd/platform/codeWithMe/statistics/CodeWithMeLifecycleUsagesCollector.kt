// Stand-in for the host API: the usage-statistics events of pair-programming sessions, written to the log.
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
  }
}
