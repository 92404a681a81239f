package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.a.ConnectionInfo
import com.intellij.platform.split.connection.host.HostInfo
import com.intellij.platform.split.connection.host.ProductInfo
import com.intellij.platform.split.connection.v.u.HostHello
import com.intellij.platform.split.connection.v.u.Z
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/** A thin client's connection to a host: its protocol, wire, what the host answered and the pings over it. */
class ClientConnection(
    private val lifetime: Lifetime,
    private val protocol: Protocol,
    val extensions: ProtocolExtListenerManager,
    val connectionInfo: ConnectionInfo,
    private val certificate: X509Certificate?,
    private val hostHello: HostHello,
    private val connection: Z,
    private val pingTracker: ProtocolPingTracker,
) {
    fun lifetime(): Lifetime = lifetime

    fun protocol(): Protocol = protocol

    fun certificate(): X509Certificate? = certificate

    fun connection(): Z = connection

    fun pingTracker(): ProtocolPingTracker = pingTracker

    fun sessionInfo(): HostHello = hostHello

    fun hostInfo(): HostInfo = hostHello.hostInfo

    fun productInfo(): ProductInfo = hostHello.productInfo
}
