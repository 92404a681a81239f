// Stand-in for the host API: the IDE's UI settings (the editor's fractional-metrics hint and whether help tooltips are on).
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    @JvmStatic val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

    /** Whether rich help tooltips are shown (on, as in the IDE by default). */
    @JvmStatic fun isIdeHelpTooltipEnabled(): Boolean = true
  }
}
