// Stand-in for the host API: a rich tooltip installed on a component; here its description is shown as the component's tooltip.
package com.intellij.ide

import javax.swing.JComponent

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip {
    this.description = description
    return this
  }

  fun installOn(component: JComponent) {
    component.putClientProperty(KEY, this)
    component.toolTipText = description
  }

  companion object {
    private const val KEY = "HelpTooltip"

    /** Removes the tooltip installed on [component]. */
    @JvmStatic fun dispose(component: JComponent) {
      if (component.getClientProperty(KEY) != null) {
        component.putClientProperty(KEY, null)
        component.toolTipText = null
      }
    }

    /** Hides the tooltip showing for [component] (Swing's tooltips hide on their own). */
    @JvmStatic fun hide(component: JComponent) {}
  }
}
