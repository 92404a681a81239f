package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.transport.channel.frame.ControlFrame
import com.intellij.platform.split.connection.transport.channel.frame.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/** Sends and receives frames over a connection. */
internal interface FrameTransport {
  fun send2(frame: Frame)

  fun advise(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit)

  fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  fun start()

  suspend fun receive(): ControlFrame

  fun startLoop()
}
