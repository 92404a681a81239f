package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.socket.PingDelayControl

/** A transport that a creator made, with the session that carries its frames once set up. */
class TransportInfo(val name: String, private val session: PingDelayControl?) {
  fun requireSession(): PingDelayControl = checkNotNull(session) { "$name has no session" }
}
