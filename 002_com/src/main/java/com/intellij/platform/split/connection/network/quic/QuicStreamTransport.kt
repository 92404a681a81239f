package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.property.ConnectionState
import com.intellij.platform.split.connection.property.ObservableProperty
import java.util.concurrent.BlockingDeque

/**
 * A transport that carries bytes over a QUIC stream: the caller puts bytes on [getToSendQueue], takes received ones
 * from [getReceivedQueue], and wakes the transport's thread through [getWakeupQueue].
 */
internal abstract class QuicStreamTransport {
  abstract val name: String

  abstract fun getReceivedQueue(): BlockingDeque<ByteArray?>

  abstract fun getToSendQueue(): BlockingDeque<ByteArray?>

  abstract fun getWakeupQueue(): BlockingDeque<Boolean?>

  abstract fun getConnected(): ObservableProperty
}

internal fun describeStateChange(previous: ConnectionState?, current: ConnectionState): String =
  "QUIC connection state: $previous -> $current"
