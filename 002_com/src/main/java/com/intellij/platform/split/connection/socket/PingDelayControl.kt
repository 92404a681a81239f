package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.transport.channel.frame.ControlFrame
import com.intellij.platform.split.connection.transport.channel.frame.Frame
import kotlin.time.Duration

/** A transport's session: writes frames and receives control frames while connected. */
interface PingDelayControl {
  fun isConnected(): Boolean

  suspend fun receive(): ControlFrame

  fun writeFrame(frame: Frame)

  /** Holds each frame back by [delay] before it goes out. */
  fun setDelay(delay: Duration)
}
