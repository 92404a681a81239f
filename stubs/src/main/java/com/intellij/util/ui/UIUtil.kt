// Stand-in for the host API: Swing helpers of the IDE (walking and laying out components, a component marked as showing, the parent it stands in when not in a window).
package com.intellij.util.ui

import com.intellij.util.containers.JBTreeTraverser
import java.awt.Color
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent

object UIUtil {
  private const val SHOWING = "UIUtil.showing"
  private const val FOSTER_PARENT = "UIUtil.fosterParent"

  @JvmStatic fun markAsShowing(component: JComponent, value: Boolean) = component.putClientProperty(SHOWING, if (value) true else null)

  @JvmStatic fun setFosterParent(component: JComponent, parent: Component?) = component.putClientProperty(FOSTER_PARENT, parent)

  /** Walks [root] and the components it holds. */
  @JvmStatic fun uiTraverser(root: Component?): JBTreeTraverser<Component> =
    JBTreeTraverser(root ?: Container()) { (it as? Container)?.components?.asIterable() ?: emptyList() }

  /** Lays out [component] and every component it holds. */
  @JvmStatic fun layoutRecursively(component: Component) {
    if (component !is Container) return
    component.doLayout()
    component.components.forEach { layoutRecursively(it) }
  }

  @JvmStatic fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))
}
