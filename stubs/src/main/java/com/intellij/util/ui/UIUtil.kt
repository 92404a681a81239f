// Stand-in for the host API: UI helpers: a component marked as showing, and the parent it stands in when not in a window.
package com.intellij.util.ui

import java.awt.Component
import javax.swing.JComponent

object UIUtil {
  private const val SHOWING = "UIUtil.showing"
  private const val FOSTER_PARENT = "UIUtil.fosterParent"

  @JvmStatic fun markAsShowing(component: JComponent, value: Boolean) = component.putClientProperty(SHOWING, if (value) true else null)

  @JvmStatic fun setFosterParent(component: JComponent, parent: Component?) = component.putClientProperty(FOSTER_PARENT, parent)
}
