// Stand-in for the host API: the plug-in manager's list of installed plug-ins.
package com.intellij.ide.plugins

object PluginManager {
  @JvmStatic fun getPlugins(): Array<IdeaPluginDescriptor> = PluginManagerCore.getPlugins()
}
