// Stand-in for the host API: a listener told when a plug-in is loaded or unloaded while the IDE runs.
package com.intellij.ide.plugins

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}

  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField val TOPIC: com.intellij.util.messages.Topic<DynamicPluginListener> =
      com.intellij.util.messages.Topic("dynamic plugins", DynamicPluginListener::class.java)
  }
}
