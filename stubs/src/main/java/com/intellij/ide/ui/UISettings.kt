// Stand-in for the host API: the IDE's UI settings (the editor's fractional-metrics hint only).
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    @JvmStatic val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
