// Stand-in for the host API: the UI theme's colours.
package com.intellij.util.ui

import java.awt.Color

object JBUI {
  object Fonts {
    /** The label font, two points smaller. */
    @JvmStatic fun smallFont(): JBFont = JBFont.label().deriveSize(-2f)
  }

  /** [value] scaled for the screen; the stand-in's scale is 1. */
  @JvmStatic fun scale(value: Int): Int = value

  object Borders {
    /** A line of [color] with the given widths on each side. */
    @JvmStatic fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): javax.swing.border.Border =
      javax.swing.BorderFactory.createMatteBorder(top, left, bottom, right, color)
  }

  object CurrentTheme {
    object Validator {
      @JvmStatic fun warningBackgroundColor(): Color = Color(0xF5, 0xE6, 0xC2)
    }
  }
}
