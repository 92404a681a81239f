package com.jetbrains.rdserver.session

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.creators.TransportInfo
import com.intellij.platform.split.connection.v.a.p.u
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Opens the connection [request] asks for, under [lifetime]. */
internal suspend fun openConnection(request: u, lifetime: LifetimeDefinition): TransportInfo = request.transports.connect(lifetime)

internal object LogHolder {
    private val logger = Logger.getInstance(TracedConnectJob::class.java)

    fun logger(): Logger = logger
}
