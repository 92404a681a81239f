package com.intellij.platform.split.connection.transport.protocol.channel

import com.intellij.platform.split.connection.transport.channel.frame.ControlFrame
import com.intellij.platform.split.connection.transport.channel.frame.READY

/** The peer's answer to a transport's opening message: whether it takes the transport. */
class ReadyResponse(val isSuccess: Boolean) : ControlFrame(byteArrayOf(if (isSuccess) 1 else 0), READY)
