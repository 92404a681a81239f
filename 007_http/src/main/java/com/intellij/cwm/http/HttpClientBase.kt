package com.intellij.cwm.http

import com.intellij.cwm.server.http.requests.ApiRequest
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.reflect.KClass

/** Sends the lobby requests over the JDK's HTTP client and decodes the answers. */
open class HttpClientBase(private val config: ServerConfig) {
  private val client: HttpClient = HttpClient.newHttpClient()

  open fun getUri(): URI = URI(config.serverUrl())

  /** Sends one request; an answer outside 2xx throws [ErrorHttpResponseException]. Returns the decoded body and the status. */
  fun <T : Any> execute(url: URI, path: String, method: String, body: String?, headers: Map<String, String>,
                        decode: (String) -> T, type: KClass<T>, options: ApiRequest.Options): Pair<T, Int> {
    val builder = HttpRequest.newBuilder(url.resolve(path)).timeout(options.timeout)
      .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
    headers.forEach { (name, value) -> builder.header(name, value) }
    val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString())
    val status = response.statusCode()
    if (status !in 200..299) {
      throw ErrorHttpResponseException(status, "$method $path: HTTP $status ${response.body()}")
    }
    logger().debug("$method $path: HTTP $status, ${type.simpleName}")
    return decode(response.body()) to status
  }

  companion object {
    private val LOG = Logger.getInstance(HttpClientBase::class.java)

    /** Whether the lobby server identifies this host by its service id and key (the default). */
    @JvmStatic fun flowFlag(): Boolean = System.getProperty("cwm.lobby.serviceFlow", "true").toBoolean()

    /** Whether the lobby server takes events without the service identity. */
    @JvmStatic fun altFlowFlag(): Boolean = System.getProperty("cwm.lobby.anonymousFlow", "false").toBoolean()

    @JvmStatic fun logger(): Logger = LOG
  }
}
