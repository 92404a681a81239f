// Stand-in for the host API: the application's icon. No product icon ships here: the plug-in logo is answered.
package com.intellij.ui

import com.intellij.ui.scale.ScaleContext
import javax.swing.Icon

object AppUIUtil {
  @JvmStatic fun loadApplicationIcon(context: ScaleContext, size: Int): Icon = com.intellij.icons.AllIcons.Plugins.PluginLogo
}
