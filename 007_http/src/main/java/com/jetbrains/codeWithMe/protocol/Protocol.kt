package com.jetbrains.codeWithMe.protocol

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The kinds of transport the lobby is told about are the connection layer's. */
typealias TransportKind = com.intellij.platform.split.connection.TransportType

/** The JSON form of the lobby protocol. */
object ProtocolJson {
  private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

  @JvmStatic fun json(): Json = json
}

@Serializable
data class ClientIdentity(val value: String)

@Serializable
data class ClientConnectedEvent(val serviceId: String, val serviceKey: String, val transport: TransportKind, val connectionClientId: String,
                                val clientMoniker: ClientIdentity?, val userSubject: ClientIdentity?)

@Serializable
data class ClientDisconnectedEvent(val serviceId: String, val serviceKey: String, val transport: TransportKind, val connectionTimeMs: Long,
                                   val disconnectReason: String, val connectionClientId: String,
                                   val clientMoniker: ClientIdentity?, val userSubject: ClientIdentity?)

@Serializable
data class BasicClientConnectedEvent(val transport: TransportKind, val connectionClientId: String)

@Serializable
data class BasicClientDisconnectedEvent(val transport: TransportKind, val connectionTimeMs: Long, val disconnectReason: String,
                                        val connectionClientId: String)

@Serializable
data class SessionCloseEvent(val serviceId: String, val serviceKey: String)

@Serializable
class SessionParameters

@Serializable
class SessionInfo

@Serializable
class SessionUpdate

@Serializable
class SessionUpdateResult

@Serializable
class TokenExchangeResult
