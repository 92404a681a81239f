// Stand-in for the host API: the IDE's text antialiasing setting, answered as the AWT hint of the current scope.
package com.intellij.ide.ui

import java.awt.RenderingHints

object AntialiasingType {
  /** The AWT text-antialiasing hint for the editor ([inEditor]) or the rest of the UI. */
  @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
}
