package com.intellij.platform.split.connection.impl.remote

import com.intellij.platform.split.connection.impl.ConnectionHandle
import com.intellij.platform.split.connection.impl.transport.api.ClientTransport

/** A connection from a remote client, with what the client sent when it connected. */
class RemoteConnectionHandle(transport: ClientTransport?, initialState: Any, private val metadata: Metadata?) :
  ConnectionHandle(transport, initialState) {
  class Metadata(private val additionalData: Any?) {
    fun additionalData(): Any? = additionalData
  }

  fun metadata(): Metadata? = metadata
}
