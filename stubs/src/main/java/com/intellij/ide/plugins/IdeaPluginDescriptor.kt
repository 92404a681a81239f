// Stand-in for the host API: the descriptor of an installed plug-in.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId

interface IdeaPluginDescriptor {
  fun getPluginId(): PluginId

  /** The product code of a paid plug-in, null for a free one. */
  fun getProductCode(): String? = null

  fun isEnabled(): Boolean = true

  /** The plug-in's shown name: its id here. */
  fun getName(): String = getPluginId().idString
}
