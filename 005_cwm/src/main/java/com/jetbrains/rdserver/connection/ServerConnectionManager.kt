package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.impl.ConnectionHandle
import com.intellij.platform.split.connection.impl.transport.api.ClientTransport
import java.util.concurrent.ConcurrentHashMap

/** The host's connections to its clients, and what each client told about itself. */
class ServerConnectionManager {
  private val connections = ConcurrentHashMap<ClientId, ClientConnection>()
  private val clientInfos = ConcurrentHashMap<ClientTransport, ClientInfo>()

  class ClientConnection(private val connection: ConnectionHandle) {
    fun connectionHolder(): ClientConnection = this
    fun connection(): ConnectionHandle = connection
  }

  class ClientConnections(private val connections: Map<ClientId, ClientConnection>) {
    fun forClient(clientId: ClientId): ClientConnection = connections[clientId] ?: error("No connection of $clientId")
  }

  class ClientInfo(private val anonymizedInstallId: String?) {
    fun anonymizedInstallId(): String? = anonymizedInstallId
  }

  /** What the host does when a client has connected. */
  fun register(clientId: ClientId, connection: ConnectionHandle, info: ClientInfo) {
    connections[clientId] = ClientConnection(connection)
    connection.transport()?.let { clientInfos[it] = info }
  }

  fun clientConnections(): ClientConnections = ClientConnections(connections)

  fun clientInfo(transport: ClientTransport): ClientInfo = clientInfos[transport] ?: error("No client on $transport")
}
