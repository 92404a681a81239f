package com.intellij.platform.split.connection

/** The kinds of transport this layer makes: a direct TLS socket, QUIC over a STUN-found address, a TURN relay. */
enum class TransportType(val stringId: String) {
  TCP("tcp"),
  QUIC("quic"),
  TURN("turn"),
}
