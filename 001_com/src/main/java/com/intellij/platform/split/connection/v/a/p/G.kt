package com.intellij.platform.split.connection.v.a.p

import com.intellij.platform.split.connection.a.ConnectionInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Opens transport sessions to the target that [v] sets, each living no longer than [transportLifetime]. */
class G(private val transportLifetime: Lifetime) {
    private var target: ConnectionInfo? = null

    fun v(info: ConnectionInfo) {
        target = info
    }

    /** A transport session to the target, living as long as both [sessionLifetime] and the transport's lifetime. */
    fun v(sessionLifetime: Lifetime): p {
        val info = checkNotNull(target) { "No connection target" }
        val lifetime = LifetimeDefinition(transportLifetime)
        sessionLifetime.onTermination { lifetime.terminate() }
        return p(info.uri.toString(), lifetime)
    }
}
