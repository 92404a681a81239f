// Stand-in for the host API: the message bus, holding the listeners subscribed to each topic.
package com.intellij.util.messages

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus {
  val listeners: MutableMap<Topic<*>, MutableList<Any>> = ConcurrentHashMap()

  /** A publisher of [topic] that hands each call on to every listener subscribed to it. */
  fun <L : Any> syncPublisher(topic: Topic<L>): L = topic.listenerClass.cast(
    java.lang.reflect.Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *(args ?: emptyArray()))
      listenersOf(topic).forEach { method.invoke(it, *(args ?: emptyArray())) }
      null
    })

  companion object {
    /** The application's bus. */
    @JvmStatic val application: MessageBus = MessageBus()
  }
}

fun MessageBus.listenersOf(topic: Topic<*>): MutableList<Any> = listeners.getOrPut(topic) { CopyOnWriteArrayList() }
