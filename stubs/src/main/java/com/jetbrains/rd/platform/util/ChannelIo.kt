// Stand-in for the host API: (rd platform) reads or writes a whole buffer over a byte channel.
package com.jetbrains.rd.platform.util

import java.nio.ByteBuffer
import java.nio.channels.ByteChannel

/** Fills [buffer]; false when the channel ends first. */
fun ByteChannel.readAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) if (read(buffer) < 0) return false
  return true
}

/** Writes what is left in [buffer]; false when the channel is closed first. */
fun ByteChannel.writeAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (!isOpen) return false
    write(buffer)
  }
  return true
}
