// Stand-in for the host API: the id of a plug-in.
package com.intellij.openapi.extensions

import java.util.concurrent.ConcurrentHashMap

class PluginId @JvmOverloads constructor(val idString: String = "") {
  override fun toString(): String = idString

  companion object {
    private val ids = ConcurrentHashMap<String, PluginId>()

    /** The one id object for [idString]. */
    @JvmStatic fun getId(idString: String): PluginId = ids.computeIfAbsent(idString) { PluginId(it) }
  }
}
