// Stand-in for the host API: the UI theme's colours, scaling and borders. No HiDPI scale is set here, so the user scale is 1.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.border.Border
import kotlin.math.roundToInt

object JBUI {
  private const val USER_SCALE = 1f

  @JvmStatic fun scale(value: Int): Int = (value * USER_SCALE).roundToInt()

  object CurrentTheme {
    object Validator {
      @JvmStatic fun warningBackgroundColor(): Color = Color(0xF5, 0xE6, 0xC2)
    }
  }

  object Borders {
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createEmptyBorder(scale(top), scale(left), scale(bottom), scale(right))

    @JvmStatic fun empty(vertical: Int, horizontal: Int): Border = empty(vertical, horizontal, vertical, horizontal)

    @JvmStatic fun empty(offset: Int): Border = empty(offset, offset, offset, offset)

    @JvmStatic fun empty(insets: Insets): Border =
      BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)
  }
}
