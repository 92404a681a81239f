package com.intellij.platform.split.connection.transport.protocol.channel

import com.intellij.platform.split.connection.transport.channel.frame.ControlFrame

/** The control message that opens a transport: it names the frame source (the session) whose frames it carries. */
object ControlMessageCodec {
  fun encode(frameSource: String): ControlFrame = ControlFrame(frameSource.toByteArray(Charsets.UTF_8))
}
