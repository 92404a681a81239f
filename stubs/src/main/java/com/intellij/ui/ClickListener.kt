// Stand-in for the host API: a listener for mouse clicks, and the click event made by code rather than by the mouse.
package com.intellij.ui

import java.awt.Component
import java.awt.event.MouseEvent

abstract class ClickListener {
  class SyntheticClickEvent(source: Component, time: Long, modifiers: Int, x: Int, y: Int, clickCount: Int, popupTrigger: Boolean, button: Int) :
    MouseEvent(source, MOUSE_CLICKED, time, modifiers, x, y, clickCount, popupTrigger, button)
}
