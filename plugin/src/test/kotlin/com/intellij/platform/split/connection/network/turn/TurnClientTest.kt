package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.stack.StunStack
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/** The TURN requests against a small TURN server on loopback that answers Allocate and ChannelBind and refuses CreatePermission. */
class TurnClientTest {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()
  private val relayed = TransportAddress(loopback, 49152, Transport.UDP)
  private val peer = TransportAddress(loopback, 50000, Transport.UDP)
  private val server = DatagramSocket(InetSocketAddress(loopback, 0)).also { lifetime.onTermination { it.close() } }
  private val socket = TurnSocket(DatagramSocketWrapper(lifetime, InetSocketAddress(loopback, 0)))
  private val client = TurnClient(lifetime, socket, server.localSocketAddress as InetSocketAddress)

  init {
    thread(isDaemon = true) {
      val stack = StunStack()
      val buffer = ByteArray(2048)
      while (!server.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        runCatching { server.receive(packet) }.onFailure { return@thread }
        val request = Message.decode(packet.data, 0, packet.length)
        val response = when (request.messageType) {
          Message.ALLOCATE_REQUEST ->
            MessageFactory.createAllocationResponse(request as Request, TransportAddress(packet.socketAddress as InetSocketAddress, Transport.UDP), relayed, 600)
          Message.CHANNELBIND_REQUEST -> MessageFactory.createChannelBindResponse()
          else -> MessageFactory.createCreatePermissionErrorResponse(403.toChar())
        }
        response.transactionID = request.transactionID
        val bytes = response.encode(stack)
        server.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
      }
    }
  }

  @AfterEach
  fun terminate() = lifetime.terminate()

  @Test
  fun `allocation and channel binding take the server's answers`() = runBlocking {
    client.allocate()
    assertEquals(relayed, client.activeAllocationOrNull?.relayedAddress)
    client.channelBind('\u4000', peer)
    val channel = socket.peersByChannel.getValue('\u4000')
    assertEquals(ChannelState.ACTIVE, channel.state.get())
    assertEquals(peer, channel.peerAddress)
  }

  @Test
  fun `a refused request raises a TurnError`() {
    val error = assertThrows<TurnError> { runBlocking { client.createPermission(peer) } }
    assert(error.message!!.contains("403")) { error.message!! }
  }
}
