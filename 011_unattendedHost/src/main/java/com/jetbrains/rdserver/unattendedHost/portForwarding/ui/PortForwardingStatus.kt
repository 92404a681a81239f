package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rdserver.unattendedHost.CodeWithMeUnattendedHostBundle
import javax.swing.Icon

/**
 * Whether a forwarded port's socket is open, still waited for, or failed
 */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon = AllIcons.General.Information

    fun getMessage(forwardedPort: ForwardedPort?): String =
      CodeWithMeUnattendedHostBundle.message("port.forwarding.status.pending", forwardedPort?.targetPortNumber ?: "")
  }

  class Error(val reason: String) : PortForwardingStatus()
}
