// Stand-in for the host API: plug-in logos. No plug-in ships a logo here: the default icon is answered.
package com.intellij.ide.plugins.newui

import com.intellij.ide.plugins.IdeaPluginDescriptor
import javax.swing.Icon

object PluginLogoApi {
  @JvmStatic fun getIcon(descriptor: IdeaPluginDescriptor, width: Int, height: Int, logger: Any?): Icon =
    com.intellij.icons.AllIcons.Plugins.PluginLogo
}
