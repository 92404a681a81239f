// Stand-in for the host API: how an action shows (text, enabled, visible) plus client properties.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key

class Presentation(var text: String? = null) {
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  private val clientProperties = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    clientProperties[key] = value
  }
}
