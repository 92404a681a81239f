package com.jetbrains.rdserver.lux.util

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

/**
 * Turns the input events a client sends for a streamed window into AWT events of the window's components
 */
object UnattendedHostEventHelper {
  /**
   * Dispatches [event] to the component of [window] it is for and returns the AWT event; a drag goes to the component
   * of [lastMousePressed], the press it started with
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, lastMousePressed: MouseEvent?): AWTEvent? {
    val awtEvent = when (event) {
      is LxMouseEvent -> {
        val target = lastMousePressed?.component ?: SwingUtilities.getDeepestComponentAt(window, event.x, event.y) ?: window
        val point = SwingUtilities.convertPoint(window, event.x, event.y, target)
        MouseEvent(target, event.type.awtId(), event.time, event.modifiers, point.x, point.y, event.clickCount, false, event.button)
      }
      is LxKeyEvent -> KeyEvent(window.focusOwner ?: window, event.id, event.time, event.modifiers, event.keyCode, event.keyChar)
      else -> return null
    }
    IdeEventQueue.getInstance().dispatchEvent(awtEvent)
    return awtEvent
  }

  private fun LxMouseEventType.awtId(): Int = when (this) {
    LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
    LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
    LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
    LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
    LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
    LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
    LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
  }
}
