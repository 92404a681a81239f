// Stand-in for the host API: Swing helpers of the IDE.
package com.intellij.util.ui

import com.intellij.util.containers.JBTreeTraverser
import java.awt.Color
import java.awt.Component
import java.awt.Container

object UIUtil {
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
