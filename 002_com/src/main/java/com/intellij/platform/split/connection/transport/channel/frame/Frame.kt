package com.intellij.platform.split.connection.transport.channel.frame

import java.nio.ByteBuffer

/** A unit that a frame transport carries: its [buffer] holds its kind tag and then its body. */
sealed class Frame(val kind: Byte, private val body: ByteArray) {
  val buffer: ByteBuffer
    get() = ByteBuffer.allocate(1 + body.size).put(kind).put(body).apply { rewind() }

  fun size(): Int = body.size

  override fun toString(): String = "${javaClass.simpleName}(${body.size} bytes)"
}

/** A frame of the transport's own control protocol. */
class ControlFrame(val payload: ByteArray) : Frame(CONTROL, payload)

/** A frame that only shows the peer is there. */
class HeartbeatFrame : Frame(HEARTBEAT, ByteArray(0))

internal const val CONTROL: Byte = 1
internal const val HEARTBEAT: Byte = 2
