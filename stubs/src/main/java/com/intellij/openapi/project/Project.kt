// Stand-in for the host API: an open project.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager
import com.intellij.util.messages.MessageBus

interface Project : ComponentManager {
  val name: String

  /** The project's bus, one of its services. */
  val messageBus: MessageBus get() = checkNotNull(getService(MessageBus::class.java)) { "no message bus" }
}
