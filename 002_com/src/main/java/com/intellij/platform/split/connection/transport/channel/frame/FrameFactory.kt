package com.intellij.platform.split.connection.transport.channel.frame

import com.intellij.platform.split.connection.transport.protocol.channel.ReadyResponse
import java.nio.ByteBuffer

object FrameFactory {
  /** Reads a frame that [Frame.buffer] wrote. */
  fun decodeFrame(buffer: ByteBuffer): Frame {
    val kind = buffer.get()
    return when (kind) {
      CONTROL -> ControlFrame(ByteArray(buffer.remaining()).also { buffer.get(it) })
      HEARTBEAT -> HeartbeatFrame()
      DATA -> DataFrame(buffer.int, buffer.int, ByteArray(buffer.remaining()).also { buffer.get(it) })
      RESEND_REQUEST -> ResendRequestFrame(buffer.int)
      ACK -> AckFrame(buffer.int)
      READY -> ReadyResponse(buffer.get() != 0.toByte())
      else -> throw IllegalArgumentException("Unknown frame kind $kind")
    }
  }

  /** The request that a peer answers with an [AckFrame]; [receivedNumber] is the last data frame this side received. */
  fun resendRequest(receivedNumber: Int): ControlFrame = ResendRequestFrame(receivedNumber)
}
