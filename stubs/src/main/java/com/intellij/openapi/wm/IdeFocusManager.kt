// Stand-in for the host API: the IDE's focus manager, on top of the AWT keyboard focus manager.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager

class IdeFocusManager private constructor() {
  val focusOwner: Component? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  /** Gives the focus to the default component of the focused window. */
  fun requestDefaultFocus(forced: Boolean) {
    val window = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow ?: return
    window.mostRecentFocusOwner?.requestFocus() ?: window.requestFocus()
  }

  companion object {
    private val instance = IdeFocusManager()

    @JvmStatic fun getGlobalInstance(): IdeFocusManager = instance
  }
}
