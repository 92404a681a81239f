// Stand-in for the host API: the main toolbar header's background colour for a button's pop state.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color = when (state) {
  ActionButtonComponent.PUSHED -> JBColor.namedColor("MainToolbar.Dropdown.pressedBackground", JBColor.GRAY)
  ActionButtonComponent.POPPED -> JBColor.namedColor("MainToolbar.Dropdown.hoverBackground", JBColor.GRAY)
  else -> component.background ?: JBColor.background()
}
