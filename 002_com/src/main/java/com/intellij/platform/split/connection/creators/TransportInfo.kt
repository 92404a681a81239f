package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.channel.FrameTransport
import com.intellij.platform.split.connection.socket.PingDelayControl
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * A transport that a creator made: the [channel] its frames travel on, the [frameSource] (the session) it opens for,
 * its [lifetime], and the session that carries its frames once set up.
 */
class TransportInfo internal constructor(
  val name: String,
  private val session: PingDelayControl?,
  val frameSource: String,
  internal val channel: FrameTransport,
  val lifetime: LifetimeDefinition,
) {
  /** The number of the connection attempt that made it. */
  var attempt: Int = 0

  fun requireSession(): PingDelayControl = checkNotNull(session) { "$name has no session" }

  fun pingDelayControl(): PingDelayControl = requireSession()

  companion object {
    fun log(message: String) = LoggerHolder.logger.info(message)
  }
}
