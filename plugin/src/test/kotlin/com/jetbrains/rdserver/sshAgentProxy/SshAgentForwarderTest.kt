package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.condition.DisabledOnOs
import org.junit.jupiter.api.condition.OS
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

@DisabledOnOs(OS.WINDOWS)
class SshAgentForwarderTest {
  /** The frontend's agent: one key, signs only data that starts with 'y'. */
  private val frontendAgent = object : SshAgentConnection {
    override fun requestIdentities(arg: RequestIdentitiesArg) = listOf(SshKeyIdentity("key".toByteArray(), "me@host".toByteArray()))
    override fun sign(arg: SignRequestArg): SignRequestResult =
      if (arg.data[0] == 'y'.code.toByte()) SuccessSignRequestResult(arg.keyBlob + arg.data) else FailureSignRequestResult()
  }
  private val lifetime = LifetimeDefinition()
  private val forwarder = SshAgentForwarder(lifetime, frontendAgent, null).also { runBlocking { it.start() } }

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun ask(request: DataOutputStream.() -> Unit): DataInputStream {
    SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
      channel.connect(UnixDomainSocketAddress.of(forwarder.ipcKey))
      val body = ByteArrayOutputStream().also { DataOutputStream(it).request() }.toByteArray()
      DataOutputStream(Channels.newOutputStream(channel)).apply { writeInt(body.size); write(body); flush() }
      val input = DataInputStream(Channels.newInputStream(channel))
      return DataInputStream(input.readNBytes(input.readInt()).inputStream())
    }
  }

  private fun DataInputStream.readBlob() = readNBytes(readInt())

  @Test
  fun `forwards identity and sign requests of a local ssh client to the frontend agent`() {
    val identities = ask { writeByte(11) }
    assertEquals(12, identities.readByte().toInt())
    assertEquals(1, identities.readInt())
    assertArrayEquals("key".toByteArray(), identities.readBlob())
    assertArrayEquals("me@host".toByteArray(), identities.readBlob())

    val signature = ask { writeByte(13); writeInt(3); write("key".toByteArray()); writeInt(3); write("yes".toByteArray()); writeInt(0) }
    assertEquals(14, signature.readByte().toInt())
    assertArrayEquals("keyyes".toByteArray(), signature.readBlob())
  }

  @Test
  fun `refused signatures and extension requests are answered with a failure, and the socket goes with the lifetime`() {
    val refused = ask { writeByte(13); writeInt(3); write("key".toByteArray()); writeInt(2); write("no".toByteArray()); writeInt(0) }
    assertEquals(5, refused.readByte().toInt())
    assertEquals(5, ask { writeByte(27); writeUTF("session-bind@openssh.com") }.readByte().toInt())

    lifetime.terminate()
    forwarder.waitFor(5000)
    assertFalse(forwarder.isAlive)
    assertFalse(Files.exists(Path.of(forwarder.ipcKey)))
  }

  @Test
  fun `a socket that cannot be opened fails the start instead of hanging it`(@TempDir dir: Path) {
    val unopenable = SshAgentForwarder(lifetime, frontendAgent, dir.resolve("missing/agent.sock").toString())
    assertThrows(IOException::class.java) { runBlocking { withTimeout(5000) { unopenable.start() } } }
  }
}
