// Stand-in for the host API: helpers on Swing components.
package com.intellij.ui

import java.awt.Component
import java.awt.Window
import javax.swing.SwingUtilities

object ComponentUtil {
  @JvmStatic fun getWindow(component: Component?): Window? =
    component as? Window ?: component?.let { SwingUtilities.getWindowAncestor(it) }
}
