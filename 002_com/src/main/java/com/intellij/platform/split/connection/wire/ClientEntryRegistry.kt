package com.intellij.platform.split.connection.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.creators.TransportInfo
import com.intellij.platform.split.connection.property.ConnectionState
import com.jetbrains.rd.util.reactive.IPropertyView

/** The wires of the connected clients, by client. */
interface ClientEntryRegistry {
  fun findEntry(clientId: ClientId): Entry?

  fun entries(): Collection<Entry>

  fun findTransportInfo(clientId: ClientId): TransportInfo? = findEntry(clientId)?.session()?.wire()?.transportInfo()

  interface Entry {
    fun session(): Session
  }

  interface Session {
    fun wire(): Wire
  }

  /** A client's connection: its state, whether it is connected, and the transport it runs on. */
  interface Wire {
    val connected: IPropertyView<Boolean>

    fun connectionState(): IPropertyView<ConnectionState>

    fun transportInfo(): TransportInfo?
  }
}
