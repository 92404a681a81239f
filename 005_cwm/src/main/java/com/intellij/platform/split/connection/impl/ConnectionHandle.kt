package com.intellij.platform.split.connection.impl

import com.intellij.platform.split.connection.impl.transport.api.ClientTransport
import kotlinx.coroutines.flow.MutableStateFlow

/** The host's hold on one client's connection: its transport and its current state. */
open class ConnectionHandle(private val transport: ClientTransport?, initialState: Any) {
  private val state = MutableStateFlow(initialState)

  fun transport(): ClientTransport? = transport

  fun state(): MutableStateFlow<Any> = state
}

/** A state the host put the connection in itself, rather than one its transport reached. */
open class SpecialConnectionState
