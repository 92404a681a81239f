package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort

object ForwardedPortUtil {
  /** Whether the IDE opened [port] for its own use, so that it is not shown among the user's ports. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.isInternal
}
