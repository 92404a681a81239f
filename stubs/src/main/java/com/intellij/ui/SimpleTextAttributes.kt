// Stand-in for the host API: the colour and style a text is drawn in.
package com.intellij.ui

import java.awt.Color

data class SimpleTextAttributes(val style: Int, val foreground: Color?) {
  companion object {
    const val STYLE_PLAIN = 0

    @JvmField val REGULAR_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, null)
    @JvmField val GRAY_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, Color.GRAY)
  }
}
