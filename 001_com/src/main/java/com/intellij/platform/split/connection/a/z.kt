package com.intellij.platform.split.connection.a

import com.intellij.platform.split.connection.v.u.HostHello

/** How a session's connection is made, as the statistics name it. */
object z {
    @JvmStatic fun v(sessionInfo: HostHello): String = sessionInfo.transport
}
