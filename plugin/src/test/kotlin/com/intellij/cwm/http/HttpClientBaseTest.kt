package com.intellij.cwm.http

import com.intellij.cwm.server.http.requests.ClientConnectedRequest
import com.intellij.platform.split.connection.TransportType
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.protocol.ClientConnectedEvent
import com.jetbrains.codeWithMe.protocol.ClientIdentity
import com.jetbrains.codeWithMe.protocol.ProtocolJson
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.serializer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetSocketAddress
import java.net.URI

class HttpClientBaseTest {
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val received = mutableListOf<String>()
  private var status = 200

  init {
    server.createContext("/") { exchange ->
      received += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
      val answer = "{}".toByteArray()
      exchange.sendResponseHeaders(status, answer.size.toLong())
      exchange.responseBody.use { it.write(answer) }
    }
    server.start()
  }

  @AfterEach
  fun stop() = server.stop(0)

  private fun send(): Pair<EmptyResponse, Int> {
    val uri = URI("http://127.0.0.1:${server.address.port}")
    val event = ClientConnectedEvent("service", "key", TransportType.QUIC, "install-1", null, ClientIdentity("user"))
    val request = ClientConnectedRequest(uri, event)
    val json = ProtocolJson.json()
    return HttpClientBase(ServerConfig(uri.toString())).execute(
      request.target().url(), request.path(), request.method(), request.body(), request.headers(),
      { body: String -> json.decodeFromString(serializer<EmptyResponse>(), body) }, EmptyResponse::class, request.options())
  }

  @Test
  fun `a connected event is posted as protocol JSON and the answer decoded`() {
    assertEquals(200, send().second)
    val (method, path, body) = received.single().split(" ", limit = 3)
    assertEquals("POST", method)
    assertEquals("/api/session/client/connected", path)
    assertEquals(ClientConnectedEvent("service", "key", TransportType.QUIC, "install-1", null, ClientIdentity("user")),
                 ProtocolJson.json().decodeFromString(serializer<ClientConnectedEvent>(), body))
  }

  @Test
  fun `an answer outside 2xx throws with its status`() {
    status = 404
    assertEquals(404, assertThrows<ErrorHttpResponseException> { send() }.responseCode)
  }
}
