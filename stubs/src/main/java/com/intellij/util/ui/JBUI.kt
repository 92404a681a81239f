// Stand-in for the host API: the UI theme's colours, scaling and borders. No HiDPI scale is set here, so the user scale is 1.
package com.intellij.util.ui

import com.intellij.ui.JBColor
import java.awt.Color
import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.border.Border
import kotlin.math.roundToInt

object JBUI {
  private const val USER_SCALE = 1f

  @JvmStatic fun scale(value: Int): Int = (value * USER_SCALE).roundToInt()

  /** Insets of [vertical] above and below, [horizontal] left and right. */
  @JvmStatic fun insets(vertical: Int, horizontal: Int): JBInsets = JBInsets(vertical, horizontal, vertical, horizontal)
  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)
  @JvmStatic fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)
  @JvmStatic fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)
  @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)

  object Fonts {
    /** The label font, two points smaller. */
    @JvmStatic fun smallFont(): JBFont = JBFont.regular().biggerOn(-2f)
  }

  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        /** The insets around a main toolbar dropdown's content. */
        @JvmStatic fun borderInsets(): Insets = JBInsets(3, 10, 3, 10)

        @JvmStatic fun hoverForeground(hovered: Boolean): Color = JBColor.namedColor("MainToolbar.Dropdown.foreground", JBColor.foreground())
      }

      object Button {
        /** The arc of a hovered button's rounded corners. */
        @JvmStatic fun hoverArc(): JBValue = JBValue(10)
      }
    }

    object Validator {
      @JvmStatic fun warningBackgroundColor(): Color = Color(0xF5, 0xE6, 0xC2)
    }

    object StatusBar {
      object Widget {
        /** The names of the borders of status bar widgets with text and with an icon only. */
        @JvmStatic fun borderName(): String = "StatusBar.Widget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBar.Widget.iconBorder"
      }
    }

    object Popup {
      object Selection {
        /** The arc of a selected row's rounded corners. */
        @JvmField val ARC: JBValue = JBValue(8)
        @JvmField val LEFT_RIGHT_INSET: JBValue = JBValue(12)
      }
    }

    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): Color = Color(0xD1, 0xD1, 0xD1)

      object LicenseServer {
        @JvmStatic fun getSeparatorColor(): Color = LicenseDialog.getSeparatorColor()
      }

      object LicenseList {
        @JvmStatic fun getSeparatorColor(): Color = LicenseDialog.getSeparatorColor()
      }
    }
  }

  object Borders {
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): JBEmptyBorder =
      JBEmptyBorder(scale(top), scale(left), scale(bottom), scale(right))

    @JvmStatic fun empty(vertical: Int, horizontal: Int): Border = empty(vertical, horizontal, vertical, horizontal)

    @JvmStatic fun empty(offset: Int): Border = empty(offset, offset, offset, offset)

    @JvmStatic fun emptyTop(offset: Int): JBEmptyBorder = empty(offset, 0, 0, 0)

    @JvmStatic fun emptyRight(offset: Int): Border = empty(0, 0, 0, offset)

    @JvmStatic fun compound(outside: Border?, inside: Border?): Border = BorderFactory.createCompoundBorder(outside, inside)

    /** A line of [color] with the given widths on each side. */
    @JvmStatic fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)

    @JvmStatic fun empty(): Border = empty(0)
    @JvmStatic fun customLine(color: Color): Border = customLine(color, 1, 1, 1, 1)

    @JvmStatic fun empty(insets: Insets): Border =
      BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)
  }

  object Panels {
    @JvmStatic fun simplePanel(): com.intellij.util.ui.components.BorderLayoutPanel =
      com.intellij.util.ui.components.BorderLayoutPanel()
  }
}
