package com.intellij.platform.split.connection.transport.channel.frame

import java.nio.ByteBuffer

object FrameFactory {
  /** Reads a frame that [Frame.buffer] wrote. */
  fun decodeFrame(buffer: ByteBuffer): Frame {
    val kind = buffer.get()
    val body = ByteArray(buffer.remaining()).also { buffer.get(it) }
    return when (kind) {
      CONTROL -> ControlFrame(body)
      HEARTBEAT -> HeartbeatFrame()
      else -> throw IllegalArgumentException("Unknown frame kind $kind")
    }
  }
}
