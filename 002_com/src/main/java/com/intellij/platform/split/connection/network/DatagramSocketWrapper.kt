package com.intellij.platform.split.connection.network

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** [IDatagramSocketWrapper] over a [DatagramSocket] bound to [bindAddress]; a daemon thread dispatches what it receives. */
class DatagramSocketWrapper(lifetime: Lifetime, bindAddress: InetSocketAddress) : IDatagramSocketWrapper {
  private val socket = DatagramSocket(bindAddress)
  private val byAddress = ConcurrentHashMap<InetSocketAddress, CopyOnWriteArrayList<(ByteArray) -> Unit>>()
  private val remaining = CopyOnWriteArrayList<(InetSocketAddress, ByteArray) -> Unit>()

  override val localAddress: InetSocketAddress? get() = socket.localSocketAddress as? InetSocketAddress

  init {
    val receiver = thread(isDaemon = true, name = "datagram receiver $localAddress") { receiveLoop() }
    lifetime.onTermination {
      socket.close()
      receiver.join()
    }
  }

  override fun send(bytes: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(bytes, bytes.size, address))
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    val handlers = byAddress.computeIfAbsent(address) { CopyOnWriteArrayList() }
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    remaining.add(handler)
    lifetime.onTermination { remaining.remove(handler) }
  }

  private fun receiveLoop() {
    val buffer = ByteArray(65536)
    while (!socket.isClosed) {
      val packet = DatagramPacket(buffer, buffer.size)
      try {
        socket.receive(packet)
      }
      catch (e: SocketException) {
        return
      }
      val from = packet.socketAddress as InetSocketAddress
      val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
      try {
        val handlers = byAddress[from]
        if (!handlers.isNullOrEmpty()) handlers.forEach { it(bytes) } else remaining.forEach { it(from, bytes) }
      }
      catch (e: Exception) {
        logger.warn("Datagram handler failed for a packet from $from", e)
      }
    }
  }

  private companion object {
    val logger: Logger = Logger.getInstance(DatagramSocketWrapper::class.java)
  }
}
