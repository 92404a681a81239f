// Stand-in for the host API: a toolbar of actions (its Swing component), found from a component inside it.
package com.intellij.openapi.actionSystem

import com.intellij.util.ui.JBUI
import java.awt.Component
import java.awt.Dimension
import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent

  /** Brings the toolbar's actions up to date (nothing to update here by default). */
  fun updateActionsAsync() {}

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE: Dimension = Dimension(JBUI.scale(22), JBUI.scale(22))

    /** The toolbar whose component holds [c] (or is [c]), if any. */
    @JvmStatic fun findToolbarBy(c: Component?): ActionToolbar? {
      var current = c
      while (current != null) {
        if (current is ActionToolbar) return current
        current = current.parent
      }
      return null
    }
  }
}
