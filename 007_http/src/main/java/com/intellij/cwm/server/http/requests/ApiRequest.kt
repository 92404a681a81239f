package com.intellij.cwm.server.http.requests

import com.jetbrains.codeWithMe.protocol.BasicClientConnectedEvent
import com.jetbrains.codeWithMe.protocol.BasicClientDisconnectedEvent
import com.jetbrains.codeWithMe.protocol.ClientConnectedEvent
import com.jetbrains.codeWithMe.protocol.ClientDisconnectedEvent
import com.jetbrains.codeWithMe.protocol.ProtocolJson
import com.jetbrains.codeWithMe.protocol.SessionCloseEvent
import com.jetbrains.codeWithMe.protocol.SessionParameters
import com.jetbrains.codeWithMe.protocol.SessionUpdate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import java.net.URI
import java.time.Duration

/** One call to the lobby server: where it goes, how, and its JSON body. */
abstract class ApiRequest(private val url: URI, private val path: String, private val method: String = "POST") {
  class Target(private val url: URI) {
    fun url(): URI = url
  }

  class Options(val timeout: Duration = Duration.ofSeconds(30))

  fun target(): Target = Target(url)
  fun path(): String = path
  fun method(): String = method
  abstract fun body(): String?
  fun headers(): Map<String, String> = mapOf("Content-Type" to "application/json", "Accept" to "application/json")
  fun options(): Options = Options()
}

/** A request whose body is [payload] in the protocol's JSON. */
abstract class JsonApiRequest<T>(url: URI, path: String, private val payload: T, private val serializer: KSerializer<T>) : ApiRequest(url, path) {
  override fun body(): String = ProtocolJson.json().encodeToString(serializer, payload)
}

class ClientConnectedRequest(url: URI, event: ClientConnectedEvent) :
  JsonApiRequest<ClientConnectedEvent>(url, "/api/session/client/connected", event, serializer())

class ClientDisconnectedRequest(url: URI, event: ClientDisconnectedEvent) :
  JsonApiRequest<ClientDisconnectedEvent>(url, "/api/session/client/disconnected", event, serializer())

class BasicClientConnectedRequest(url: URI, event: BasicClientConnectedEvent) :
  JsonApiRequest<BasicClientConnectedEvent>(url, "/api/basic/client/connected", event, serializer())

class BasicClientDisconnectedRequest(url: URI, event: BasicClientDisconnectedEvent) :
  JsonApiRequest<BasicClientDisconnectedEvent>(url, "/api/basic/client/disconnected", event, serializer())

class SessionRequest(url: URI, parameters: SessionParameters) :
  JsonApiRequest<SessionParameters>(url, "/api/session", parameters, serializer())

class SessionUpdateRequest(url: URI, update: SessionUpdate) :
  JsonApiRequest<SessionUpdate>(url, "/api/session/update", update, serializer())

class SessionCloseRequest(url: URI, event: SessionCloseEvent) :
  JsonApiRequest<SessionCloseEvent>(url, "/api/session/close", event, serializer())

class TokenExchangeRequest(url: URI, oneTimeToken: String) :
  JsonApiRequest<String>(url, "/api/token/exchange", oneTimeToken, serializer())
