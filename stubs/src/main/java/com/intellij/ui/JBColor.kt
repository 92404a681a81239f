// Stand-in for the host API: a colour with a light-theme and a dark-theme value; here the light one is shown.
package com.intellij.ui

import java.awt.Color

open class JBColor(regular: Color, val darkVariant: Color) : Color(regular.red, regular.green, regular.blue, regular.alpha) {
  companion object {
    @JvmField val MAGENTA: JBColor = JBColor(Color.MAGENTA, Color(0xff, 0x80, 0xff))
  }
}
