// Stand-in for the host API (rd platform): subscribes a listener to a message-bus topic for a lifetime.
package com.jetbrains.rd.platform.util

import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.intellij.util.messages.listenersOf
import com.jetbrains.rd.util.lifetime.Lifetime

fun <L : Any> MessageBus.subscribe(lifetime: Lifetime, topic: Topic<L>, listener: L) {
  val listeners = listenersOf(topic)
  if (lifetime.onTerminationIfAlive { listeners.remove(listener) }) listeners.add(listener)
}
