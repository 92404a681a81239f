package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

/**
 * The local end point that SSH clients connect to, as to an SSH agent
 */
interface SshAgentIpc {
  val key: String

  /**
   * The process behind the last accepted connection, when the channel can tell it
   */
  val requesterProcessInfo: SshRequesterProcessInfo?

  fun open()
  fun isOpen(): Boolean

  /**
   * Waits for the next client; throws [java.nio.channels.ClosedChannelException] once closed
   */
  fun accept(): Streams
  fun close()

  /**
   * Removes what [open] left behind
   */
  fun cleanup()

  interface Streams : Closeable {
    val inputStream: InputStream
    val outputStream: OutputStream
  }
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}
