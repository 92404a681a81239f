// Stand-in for the IDE's protocol model: the models of one project bound to a client's protocol.
package com.jetbrains.rd.ide.model

class ProjectModel {
  private val extensions = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

  /** The model of type [type] bound to this project model, created on first use. */
  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = type.cast(extensions.computeIfAbsent(type) { create() })
}
