// Stand-in for the host API: a typed key of the action data context.
package com.intellij.openapi.actionSystem

class DataKey<T : Any> private constructor(val name: String) {
  override fun toString(): String = name

  fun `is`(dataId: String): Boolean = name == dataId

  companion object {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, DataKey<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T : Any> create(name: String): DataKey<T> = keys.computeIfAbsent(name) { DataKey<T>(it) } as DataKey<T>
  }
}
