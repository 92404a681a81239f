package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** Holds the transport creators and connects through the first transport that becomes ready. */
internal interface TransportCreatorRegistry {
  fun getCreators(): List<TransportCreator>
  fun addCreator(creator: TransportCreator)
  fun addCreators(creators: List<TransportCreator>)
  fun getCreatorsByTransport(transportType: TransportType): List<TransportCreator>
  suspend fun connect(lifetime: Lifetime): TransportInfo
}
