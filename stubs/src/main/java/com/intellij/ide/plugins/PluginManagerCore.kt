// Stand-in for the host API: facts about how the plug-ins were loaded.
package com.intellij.ide.plugins

object PluginManagerCore {
  /** The plug-ins here run from their built classes, not from an IDE's source tree. */
  @JvmStatic fun isRunningFromSources(): Boolean = false

  private val plugins = java.util.concurrent.CopyOnWriteArrayList<IdeaPluginDescriptor>()

  /** The stand-in host loads no other plug-ins: the list is complete from the start. */
  @JvmStatic fun arePluginsInitialized(): Boolean = true

  @JvmStatic fun getPlugins(): Array<IdeaPluginDescriptor> = plugins.toTypedArray()

  fun getEnabledPluginRawList(): java.util.concurrent.CompletableFuture<List<IdeaPluginDescriptor>> =
    java.util.concurrent.CompletableFuture.completedFuture(plugins.filter { it.getPluginId() !in disabled })

  private val disabled = java.util.concurrent.ConcurrentHashMap.newKeySet<com.intellij.openapi.extensions.PluginId>()

  /** Marks the plug-in disabled; true when it was enabled before. */
  @JvmStatic fun disablePlugin(id: com.intellij.openapi.extensions.PluginId): Boolean = disabled.add(id)
}
