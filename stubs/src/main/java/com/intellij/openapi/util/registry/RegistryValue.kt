// Stand-in for the host API: one switch of the IDE's registry, read here from the system property of its key.
package com.intellij.openapi.util.registry

import java.awt.Color

class RegistryValue(val key: String) {
  /** Listeners are not told of changes to system properties: [listener] is never called. */
  fun addListener(listener: RegistryValueListener, parentDisposable: com.intellij.openapi.Disposable) {}
  fun asBoolean(): Boolean = System.getProperty(key).toBoolean()
  fun asInteger(): Int = System.getProperty(key)?.toIntOrNull() ?: 0
  /** The colour written as `#rrggbb` (or any form [Color.decode] reads), else [defaultValue]. */
  fun asColor(defaultValue: Color?): Color? = System.getProperty(key)?.let { runCatching { Color.decode(it) }.getOrNull() } ?: defaultValue
}
