package com.intellij.cwm.http

import com.jetbrains.codeWithMe.protocol.SessionInfo
import com.jetbrains.codeWithMe.protocol.SessionParameters
import com.jetbrains.codeWithMe.protocol.SessionUpdate
import com.jetbrains.codeWithMe.protocol.SessionUpdateResult
import com.jetbrains.codeWithMe.protocol.TokenExchangeResult
import com.jetbrains.codeWithMe.protocol.TransportKind
import kotlinx.serialization.Serializable
import java.net.URI

/** The host's calls to the lobby server. */
interface SessionClient {
  fun getUri(): URI

  fun sendConnected(transport: TransportKind, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun sendDisconnected(transport: TransportKind, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                       disconnectedClientMoniker: String?, disconnectedUserSubject: String?)

  fun requestSession(request: SessionParameters): SessionInfo

  fun requestUpdate(request: SessionUpdate): SessionUpdateResult

  fun sendClose()

  fun exchangeToken(oneTimeToken: String): TokenExchangeResult
}

/** The answer of a call that returns nothing. */
@Serializable
class EmptyResponse

/** The lobby server has no such endpoint (HTTP 404). */
class EndpointNotFoundException(message: String, cause: Throwable) : Exception(message, cause)
