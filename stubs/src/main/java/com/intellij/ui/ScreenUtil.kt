// Stand-in for the host API: screen geometry helpers.
package com.intellij.ui

import java.awt.GraphicsEnvironment
import java.awt.Rectangle

object ScreenUtil {
  /** Moves and shrinks [rectangle] in place so that it lies on the screen it overlaps most (the default screen when headless). */
  @JvmStatic fun fitToScreen(rectangle: Rectangle) {
    val screen = screenBounds(rectangle) ?: return
    if (rectangle.width > screen.width) rectangle.width = screen.width
    if (rectangle.height > screen.height) rectangle.height = screen.height
    if (rectangle.x + rectangle.width > screen.x + screen.width) rectangle.x = screen.x + screen.width - rectangle.width
    if (rectangle.y + rectangle.height > screen.y + screen.height) rectangle.y = screen.y + screen.height - rectangle.height
    if (rectangle.x < screen.x) rectangle.x = screen.x
    if (rectangle.y < screen.y) rectangle.y = screen.y
  }

  private fun screenBounds(rectangle: Rectangle): Rectangle? {
    if (GraphicsEnvironment.isHeadless()) return null
    val screens = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.defaultConfiguration.bounds }
    return screens.maxByOrNull { screen -> screen.intersection(rectangle).let { if (it.isEmpty) 0L else it.width.toLong() * it.height } }
  }
}
