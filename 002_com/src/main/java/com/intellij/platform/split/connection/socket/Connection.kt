package com.intellij.platform.split.connection.socket

/** A named connection end, such as a channel that carries a connection's bytes. */
interface Connection {
  val name: String
}
