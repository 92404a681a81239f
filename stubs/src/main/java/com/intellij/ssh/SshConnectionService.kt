// Stand-in for the host API: the IDE's SSH service; here only the way to the user's own SSH agent.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Path

class SshConnectionService {
  /** Hands out a connector to the running SSH agent with a description of it, or null when no agent is found. */
  fun interface AgentProxyConnectorFactory {
    fun get(): Pair<Connector, String>?
  }

  /** The agent named by SSH_AUTH_SOCK, reached over its unix socket. */
  fun getAgentProxyConnectorFactory(): AgentProxyConnectorFactory = AgentProxyConnectorFactory {
    val socket = System.getenv("SSH_AUTH_SOCK")?.takeIf { it.isNotBlank() } ?: return@AgentProxyConnectorFactory null
    UnixSocketAgentConnector(Path.of(socket)) to "SSH_AUTH_SOCK=$socket"
  }

  companion object {
    private val instance = SshConnectionService()
    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}

/** A connector that sends each agent request over the unix socket at [socket] and reads the answer back into the buffer. */
internal class UnixSocketAgentConnector(private val socket: Path) : Connector {
  override fun getName(): String = "unix-socket"
  override fun isAvailable(): Boolean = socket.toFile().exists()

  override fun query(buffer: Buffer) {
    try {
      SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
        channel.connect(UnixDomainSocketAddress.of(socket))
        channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
        buffer.rewind()
        readFully(channel, buffer.buffer, 4)
        val length = buffer.int
        buffer.rewind()
        buffer.checkFreeSize(length)
        readFully(channel, buffer.buffer, length)
      }
    } catch (e: Exception) {
      throw AgentProxyException(e.toString())
    }
  }

  private fun readFully(channel: SocketChannel, target: ByteArray, length: Int) {
    val bb = ByteBuffer.wrap(target, 0, length)
    while (bb.hasRemaining()) {
      if (channel.read(bb) < 0) throw java.io.EOFException()
    }
  }
}
