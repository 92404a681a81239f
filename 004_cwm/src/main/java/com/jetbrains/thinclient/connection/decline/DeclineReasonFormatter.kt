package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason

/**
 * The text shown to a guest whose connection the host declined.
 */
class DeclineReasonFormatter(private val reason: ConnectionDeclineReason) {
  fun format(): String = when (reason) {
    ConnectionDeclineReason.UserDeclined -> "The host declined the connection"
    ConnectionDeclineReason.GuestLimitReached -> "The session has reached its limit of guests"
    ConnectionDeclineReason.OtherControllerLaunched -> "Another controller has connected"
    ConnectionDeclineReason.HostExit -> "The host is exiting"
  }
}
