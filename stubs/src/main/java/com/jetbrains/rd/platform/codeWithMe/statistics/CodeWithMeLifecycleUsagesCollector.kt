// Stand-in for the host API: the usage statistics of connections; the host's event log is not here, so events are only counted.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.atomic.AtomicInteger

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    /** How many events were logged. */
    val loggedEvents = AtomicInteger()

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) {
      loggedEvents.incrementAndGet()
    }

    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) {
      loggedEvents.incrementAndGet()
    }

    fun onReconnectionFailed(connectionKind: String, isReconnect: Boolean, connectionMode: String, pingDirect: Int, pingUiThread: Int) {
      loggedEvents.incrementAndGet()
    }

    fun onReconnectionSucceeded(
      isUnattended: Boolean, isReconnect: Boolean, userName: String, pingDirect: Long, pingUiThread: Long,
      durationMs: Long, connectionType: String, linkFlowType: Any,
    ) {
      loggedEvents.incrementAndGet()
    }
  }
}
