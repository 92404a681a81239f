package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.v.a.p.p
import com.intellij.platform.split.connection.v.u.v.T
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The client connections of this front end, which of them are connected, and the filters a new session must pass. */
class ClientSessionRegistry private constructor() {
    private val connections = ConcurrentHashMap<ClientId, T>()
    private val connected = ConcurrentHashMap.newKeySet<T>()
    private val sessionFilters = CopyOnWriteArrayList<(ClientId, p) -> Boolean>()

    fun getSessionFilters(): List<(ClientId, p) -> Boolean> = sessionFilters

    fun register(clientId: ClientId, connection: T) {
        connections[clientId] = connection
    }

    fun connections(): Collection<T> = connections.values

    fun connected(): Collection<T> = connected

    fun markConnected(connection: T) {
        connected.add(connection)
    }

    fun markDisconnected(connection: T) {
        connected.remove(connection)
    }

    companion object {
        private val instance = ClientSessionRegistry()

        @JvmStatic fun getInstance(): ClientSessionRegistry = instance
    }
}
