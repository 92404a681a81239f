package com.intellij.platform.split.connection.impl.transport.api

import com.intellij.platform.split.connection.TransportType

/** The transport a client's connection runs over. */
class ClientTransport(private val type: TransportType) {
  fun type(): TransportType = type
}
