// Stand-in for the host API: whether a screen reader is in use (the "ide.accessibility" switch, off by default).
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic fun isActive(): Boolean = java.lang.Boolean.getBoolean("ide.accessibility")
}
