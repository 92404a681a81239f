package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.a.ConnectionInfo
import com.intellij.platform.split.connection.a.j
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

/** Sets up a connection to the target of [ConnectionSettings]: who connects, and to what. */
object ConnectionEstablisher {
    fun connect(lifetime: Lifetime, settings: ConnectionSettings, progressWindow: ConnectionProgressWindow?): j {
        check(lifetime.status == com.jetbrains.rd.util.lifetime.LifetimeStatus.Alive) { "The connection has ended" }
        progressWindow?.text = settings.uri.toString()
        val user = settings.uri.userInfo?.substringBefore(':')?.takeIf { it.isNotEmpty() }
        return j(ConnectionInfo(settings.uri, user?.let { ConnectionInfo.User(it) }, unattended = false))
    }
}
