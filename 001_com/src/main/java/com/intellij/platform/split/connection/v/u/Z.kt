package com.intellij.platform.split.connection.v.u

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.v.J
import com.intellij.platform.split.connection.v.M
import com.intellij.platform.split.connection.v.N
import com.intellij.platform.split.connection.v.a.p.p
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import java.security.cert.X509Certificate

/**
 * The front end's wire to a host over a transport session: connected ([J]) while a session is open, closed ([M])
 * when it ends. [scheduler] runs the protocol's work; [a] starts delivering messages.
 */
class Z(
    private val lifetime: Lifetime,
    val scheduler: IScheduler,
    val name: String,
    val clientId: ClientId,
    transport: p,
    val isHost: Boolean,
    val password: String?,
    val pinHandler: (String, String, ByteArray) -> Boolean,
    val authHandler: ThinClientPasswordAuthHandler,
    val isUnattended: Boolean,
) : N(), IWire {
    private val isConnected = Property(false)

    /** The host's answer to the handshake and its certificate, once the handshake has run. */
    @Volatile var hostHello: HostHello? = null
    @Volatile var hostCertificate: X509Certificate? = null

    @Volatile var isStarted: Boolean = false
        private set

    val connected: IPropertyView<Boolean> get() = isConnected

    init {
        v().advise(lifetime) { isConnected.set(it == J) }
        v(transport)
    }

    /** Carries the wire over [transport] from now on. */
    fun v(transport: p) {
        if (!transport.isOpen) {
            v().set(M)
            return
        }
        v().set(J)
        transport.onClose { v().set(M) }
    }

    fun a() {
        isStarted = true
    }
}
