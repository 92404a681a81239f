package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/**
 * SSH agent end points as Unix domain sockets; the key is the socket's path
 */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String =
    Path.of(System.getProperty("java.io.tmpdir"), "ssh-agent-${UUID.randomUUID().toString().take(8)}.sock").toString()

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)

  private class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
    @Volatile private var server: ServerSocketChannel? = null

    // a Unix domain socket tells the peer's user, not its process
    override val requesterProcessInfo: SshRequesterProcessInfo? get() = null

    override fun open() {
      server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(key))
    }

    override fun isOpen(): Boolean = server?.isOpen == true

    override fun accept(): SshAgentIpc.Streams {
      val channel: SocketChannel = server!!.accept()
      return object : SshAgentIpc.Streams {
        override val inputStream: InputStream = Channels.newInputStream(channel)
        override val outputStream: OutputStream = Channels.newOutputStream(channel)
        override fun close() = channel.close()
      }
    }

    override fun close() {
      server?.close()
    }

    override fun cleanup() {
      Files.deleteIfExists(Path.of(key))
    }
  }
}
