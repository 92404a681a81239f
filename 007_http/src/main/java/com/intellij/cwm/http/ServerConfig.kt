package com.intellij.cwm.http

/** Where the lobby server answers. */
open class ServerConfig(private val serverUrl: String) {
  fun serverUrl(): String = serverUrl
}

/** A lobby server that knows this host as a registered service. */
open class ServiceConfig(serverUrl: String, private val serviceId: String, private val serviceKey: String) : ServerConfig(serverUrl) {
  fun serviceId(): String = serviceId
  fun serviceKey(): String = serviceKey
}

/** A lobby server that exchanges one-time tokens. */
class TokenExchangeConfig(serverUrl: String) : ServerConfig(serverUrl)
