package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.platform.split.connection.config.timeouts.ConnectionTimeouts
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** The connection widget's kept settings: the added ping delays and the connection timeouts. */
class ConnectionConfigurationWidgetState {
  val delayPingDirect = ConnectionConfigDurationStateProperty(0, DurationUnit.MILLISECONDS)
  val delayPingUi = ConnectionConfigDurationStateProperty(0, DurationUnit.MILLISECONDS)
  val connectionIdleTimeout = millis(ConnectionTimeouts.connectionIdleTimeout)
  val pingsInterval = millis(ConnectionTimeouts.pingsInterval)
  val transportLifetimeTerminationDelay = millis(ConnectionTimeouts.transportLifetimeTerminationDelay)

  private fun millis(duration: Duration) = ConnectionConfigDurationStateProperty(duration.inWholeMilliseconds, DurationUnit.MILLISECONDS)
}
