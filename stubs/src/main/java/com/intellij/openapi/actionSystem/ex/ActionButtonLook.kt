// Stand-in for the host API: how action buttons paint their background by pop state.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Graphics
import javax.swing.JComponent

open class ActionButtonLook {
  /** Fills [component]'s bounds with the hover or pressed colour while it is popped or pushed. */
  open fun <T> paintBackground(g: Graphics, component: T) where T : JComponent, T : ActionButtonComponent {
    val color = when (component.popState) {
      ActionButtonComponent.PUSHED -> JBColor.namedColor("ActionButton.pressedBackground", JBColor.GRAY)
      ActionButtonComponent.POPPED -> JBColor.namedColor("ActionButton.hoverBackground", JBColor.GRAY)
      else -> return
    }
    val old = g.color
    g.color = color
    g.fillRect(0, 0, component.width, component.height)
    g.color = old
  }

  /** Takes up a look and feel change (nothing is cached here). */
  open fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}
