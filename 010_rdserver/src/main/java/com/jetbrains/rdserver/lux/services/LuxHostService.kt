package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The backend's streamed windows, by id, and the client connections they can be bound to
 */
class LuxHostService {
  private val lastId = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()
  private val connections = CopyOnWriteArrayList<LuxHostConnection>()

  /** Keeps [adapter] under a new id while [lifetime] lasts, and returns the id */
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = lastId.incrementAndGet()
    adapters[id] = adapter
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  /** A client connection windows can be bound to while it lasts */
  fun addConnection(connection: LuxHostConnection) {
    connections += connection
    connection.lifetime.onTermination { connections.remove(connection) }
  }

  /** Binds [adapter] to the latest connection, when a client is connected */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    val connection = connections.lastOrNull() ?: return
    adapter.bindTo(connection)
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }
}
