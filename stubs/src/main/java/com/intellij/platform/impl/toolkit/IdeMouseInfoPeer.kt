// Stand-in for the host API: the IDE toolkit's mouse peer: the component under the mouse pointer.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsEnvironment
import java.awt.MouseInfo
import java.awt.Window
import javax.swing.SwingUtilities

object IdeMouseInfoPeer {
  @JvmStatic fun getComponentUnderCursor(): Component? {
    if (GraphicsEnvironment.isHeadless()) return null
    val point = MouseInfo.getPointerInfo()?.location ?: return null
    val window = Window.getWindows().lastOrNull { it.isShowing && it.bounds.contains(point) } ?: return null
    SwingUtilities.convertPointFromScreen(point, window)
    return SwingUtilities.getDeepestComponentAt(window, point.x, point.y)
  }
}
