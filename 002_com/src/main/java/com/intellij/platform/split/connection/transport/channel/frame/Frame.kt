package com.intellij.platform.split.connection.transport.channel.frame

import java.nio.ByteBuffer

/** A unit that a frame transport carries: its [buffer] holds its kind tag and then its body. */
sealed class Frame(val kind: Byte) {
  protected abstract fun body(): ByteArray

  val buffer: ByteBuffer
    get() = body().let { ByteBuffer.allocate(1 + it.size).put(kind).put(it).apply { rewind() } }

  open fun size(): Int = body().size

  override fun toString(): String = "${javaClass.simpleName}(${size()} bytes)"
}

/** A frame of the transport's own control protocol. */
open class ControlFrame(val payload: ByteArray, kind: Byte = CONTROL) : Frame(kind) {
  override fun body() = payload
}

/** Asks the peer for the number of the last data frame it received. */
class ResendRequestFrame(val receivedNumber: Int) : ControlFrame(ByteBuffer.allocate(4).putInt(receivedNumber).array(), RESEND_REQUEST)

/** Tells the peer the number of the last data frame received. */
class AckFrame(val confirmedNumber: Int) : ControlFrame(ByteBuffer.allocate(4).putInt(confirmedNumber).array(), ACK)

/** A frame that only shows the peer is there. */
class HeartbeatFrame : Frame(HEARTBEAT) {
  override fun body() = ByteArray(0)
}

/** Application bytes, numbered in sending order, carrying the number of the last frame received ([receipt]). */
class DataFrame(var number: Int, val receipt: Int, val bytes: ByteArray) : Frame(DATA) {
  override fun body(): ByteArray = ByteBuffer.allocate(8 + bytes.size).putInt(number).putInt(receipt).put(bytes).array()

  override fun size(): Int = bytes.size

  override fun toString(): String = "DataFrame(#$number, receipt $receipt, ${bytes.size} bytes)"
}

internal const val CONTROL: Byte = 1
internal const val HEARTBEAT: Byte = 2
internal const val DATA: Byte = 3
internal const val RESEND_REQUEST: Byte = 4
internal const val ACK: Byte = 5
internal const val READY: Byte = 6
