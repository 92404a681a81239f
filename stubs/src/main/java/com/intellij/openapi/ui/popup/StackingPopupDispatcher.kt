// Stand-in for the host API: the stack of popups shown, the last one first.
package com.intellij.openapi.ui.popup

class StackingPopupDispatcher {
  private val popups = ArrayDeque<JBPopup>()

  fun onPopupShown(popup: JBPopup) = synchronized(popups) { popups.addLast(popup) }

  fun onPopupHidden(popup: JBPopup) {
    synchronized(popups) { popups.remove(popup) }
  }

  companion object {
    private val instance = StackingPopupDispatcher()

    @JvmStatic fun getInstance(): StackingPopupDispatcher = instance
  }
}
