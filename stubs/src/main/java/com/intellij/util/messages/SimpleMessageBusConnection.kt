// Stand-in for the host API: a connection to a message bus through which listeners subscribe.
package com.intellij.util.messages

open class SimpleMessageBusConnection(private val bus: MessageBus) {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    bus.listenersOf(topic) += handler
  }
}
