package com.jetbrains.rdserver.session

import com.intellij.platform.split.connection.creators.TransportInfo
import com.intellij.platform.split.connection.v.N
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.handshake.ConnectionState
import com.jetbrains.rdserver.handshake.GuestHandshake
import java.util.concurrent.CompletableFuture

/**
 * The host's acceptor of guest connections: it decides on a guest's request ([askForConfirmationIfNeeded] completes
 * the future with its [ConnectionState]), hears when a handshake ends, and joins an opened connection to a session.
 */
interface RemoteConnector {
    fun askForConfirmationIfNeeded(sessionId: String, request: ConnectionRequest, wire: N, state: CompletableFuture<ConnectionState>)

    fun notifyConfirmer(handshake: GuestHandshake)

    fun connect(lifetime: Lifetime, connection: TransportInfo, scheduler: IScheduler, useEdt: Boolean)
}
