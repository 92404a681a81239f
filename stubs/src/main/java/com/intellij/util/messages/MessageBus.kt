// Stand-in for the host API: the message bus, holding the listeners subscribed to each topic.
package com.intellij.util.messages

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus {
  val listeners: MutableMap<Topic<*>, MutableList<Any>> = ConcurrentHashMap()

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  companion object {
    /** The application's bus. */
    @JvmStatic val application: MessageBus = MessageBus()
  }
}

fun MessageBus.listenersOf(topic: Topic<*>): MutableList<Any> = listeners.getOrPut(topic) { CopyOnWriteArrayList() }
