// Stand-in for the host API: the IDE's event queue; here an event is dispatched to the component it is for.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component
import java.awt.MenuComponent

class IdeEventQueue private constructor() {
  fun dispatchEvent(event: AWTEvent) {
    when (val source = event.source) {
      is Component -> source.dispatchEvent(event)
      is MenuComponent -> source.dispatchEvent(event)
    }
  }

  companion object {
    private val instance = IdeEventQueue()

    @JvmStatic fun getInstance(): IdeEventQueue = instance
  }
}
