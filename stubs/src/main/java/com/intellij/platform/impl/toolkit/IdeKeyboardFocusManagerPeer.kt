// Stand-in for the host API: the IDE toolkit's focus peer; delivers the focus to a lightweight component of a window.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.Window
import java.awt.event.FocusEvent

object IdeKeyboardFocusManagerPeer {
  /** Moves the focus from [current] to [lightweightChild] of [window]; false when the child cannot take it. */
  @JvmStatic fun deliverFocus(current: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
                              focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    if (!lightweightChild.isFocusable || !lightweightChild.isShowing) return false
    if (!focusedWindowChangeAllowed && !window.isFocused) return false
    return if (temporary) lightweightChild.requestFocusInWindow(cause) else { lightweightChild.requestFocus(cause); true }
  }
}
