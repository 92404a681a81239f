// Stand-in for the host API: a colour with a light-theme and a dark-theme value; here the light one is shown.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

open class JBColor(regular: Color, val darkVariant: Color) : Color(regular.red, regular.green, regular.blue, regular.alpha) {
  companion object {
    @JvmField val MAGENTA: JBColor = JBColor(Color.MAGENTA, Color(0xff, 0x80, 0xff))
    @JvmField val PINK: JBColor = JBColor(Color.PINK, Color(0xff, 0x80, 0x80))
    @JvmField val GRAY: JBColor = JBColor(Color.GRAY, Color(0x78, 0x78, 0x78))

    /** The look and feel's colour of [name], else [defaultColor]. */
    @JvmStatic fun namedColor(name: String, defaultColor: JBColor): JBColor = UIManager.getColor(name)?.let { JBColor(it, it) } ?: defaultColor

    @JvmField val PanelBackground: JBColor = JBColor(UIManager.getColor("Panel.background") ?: Color.WHITE, Color(0x3C, 0x3F, 0x41))

    /** The colour of text. */
    @JvmStatic fun foreground(): JBColor = (UIManager.getColor("Label.foreground") ?: Color.BLACK).let { JBColor(it, it) }

    /** The colour of panel backgrounds. */
    @JvmStatic fun background(): Color = UIManager.getColor("Panel.background") ?: Color.WHITE

    /** The colour of component borders. */
    @JvmStatic fun border(): Color = JBColor(Color(0xD1, 0xD1, 0xD1), Color(0x32, 0x32, 0x32))
  }
}
