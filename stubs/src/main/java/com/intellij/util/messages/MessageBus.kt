// Stand-in for the host API: the message bus, holding the listeners subscribed to each topic.
package com.intellij.util.messages

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus {
  val listeners: MutableMap<Topic<*>, MutableList<Any>> = ConcurrentHashMap()

  /** A connection through which listeners subscribe to this bus. */
  fun simpleConnect(): SimpleMessageBusConnection = SimpleMessageBusConnection(this)

  /** A publisher that hands each call on to every listener subscribed to [topic]. */
  /** A connection through which listeners subscribe to this bus. */
  fun connect(): MessageBusConnection = MessageBusConnection(this)

  fun connect(parentDisposable: com.intellij.openapi.Disposable): MessageBusConnection = MessageBusConnection(this)

  fun <L : Any> syncPublisher(topic: Topic<L>): L = topic.listenerClass.cast(
    java.lang.reflect.Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(topic, *(args ?: emptyArray()))
      listenersOf(topic).forEach { method.invoke(it, *(args ?: emptyArray())) }
      null
    })

  companion object {
    /** The application's bus. */
    @JvmStatic val application: MessageBus = MessageBus()
  }
}

fun MessageBus.listenersOf(topic: Topic<*>): MutableList<Any> = listeners.getOrPut(topic) { CopyOnWriteArrayList() }
