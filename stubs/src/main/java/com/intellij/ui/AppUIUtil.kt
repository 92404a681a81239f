// Stand-in for the host API: the application's icon and the UI's fractional-metrics hint. No product icon ships here: the plug-in logo is answered.
package com.intellij.ui

import com.intellij.ui.scale.ScaleContext
import javax.swing.Icon

object AppUIUtil {
  /** The AWT fractional-metrics hint for the UI. */
  @JvmStatic fun getAdjustedFractionalMetricsValue(): Any = java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  @JvmStatic fun loadApplicationIcon(context: ScaleContext, size: Int): Icon = com.intellij.icons.AllIcons.Plugins.PluginLogo
}
