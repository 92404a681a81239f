package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** Makes one kind of transport; null when it cannot be made. */
internal interface TransportCreator {
  val type: TransportType
  val name: String

  suspend fun createTransport(lifetime: Lifetime): TransportInfo?
}
