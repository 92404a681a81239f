package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetSocketAddress

/** A socket address in native memory, laid out as the C sockaddr_in / sockaddr_in6 (Linux) that quiche reads. */
internal class SockAddrI(address: InetSocketAddress) {
  private val memory: Memory

  init {
    val ip = address.address
    val port = address.port
    when (ip) {
      is Inet4Address -> {
        memory = Memory(16).apply { clear() }
        memory.setShort(0, AF_INET)
        memory.write(4, ip.address, 0, 4)
      }
      is Inet6Address -> {
        memory = Memory(28).apply { clear() }
        memory.setShort(0, AF_INET6)
        memory.write(8, ip.address, 0, 16)
        memory.setInt(24, ip.scopeId)
      }
      else -> throw IllegalArgumentException("Unresolved address $address")
    }
    // the port in network byte order
    memory.setByte(2, (port shr 8).toByte())
    memory.setByte(3, port.toByte())
  }

  val quicheSockAddr: Pointer get() = memory

  val nativeSize: NativeSize get() = NativeSize(memory.size())

  fun size(): Int = memory.size().toInt()

  private companion object {
    const val AF_INET: Short = 2
    const val AF_INET6: Short = 10
  }
}

internal val InetSocketAddress.quicheSockAddr: SockAddrI get() = SockAddrI(this)
