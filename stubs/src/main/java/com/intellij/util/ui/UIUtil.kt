// Stand-in for the host API: Swing helpers of the IDE (look-and-feel colours, CSS for HTML panes, walking and laying out
// components, a component marked as showing, the parent it stands in when not in a window, mnemonics marked with '&',
// running on the event thread, fonts with fallback).
package com.intellij.util.ui

import com.intellij.util.containers.JBTreeTraverser
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Font
import javax.swing.UIManager
import javax.swing.JComponent

object UIUtil {
  private const val SHOWING = "UIUtil.showing"
  private const val FOSTER_PARENT = "UIUtil.fosterParent"
  private const val MNEMONIC = '&'

  /** Where the mnemonic character stands in [text] once its marker is removed, or -1 when it has none. */
  @JvmStatic fun getDisplayMnemonicIndex(text: String): Int {
    val index = text.indexOf(MNEMONIC)
    return if (index >= 0 && index < text.length - 1) index else -1
  }

  /** [text] without its mnemonic marker. */
  @JvmStatic fun removeMnemonic(text: String): String {
    val index = getDisplayMnemonicIndex(text)
    return if (index < 0) text else text.removeRange(index, index + 1)
  }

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

  @JvmStatic fun getListForeground(selected: Boolean, focused: Boolean): Color =
    UIManager.getColor(if (selected) "List.selectionForeground" else "List.foreground") ?: Color.BLACK

  @JvmStatic fun getListBackground(): Color = UIManager.getColor("List.background") ?: Color.WHITE

  @JvmStatic fun getListBackground(selected: Boolean, focused: Boolean): Color =
    if (selected) UIManager.getColor("List.selectionBackground") ?: Color.BLUE else getListBackground()

  @JvmStatic fun getLabelDisabledForeground(): Color = UIManager.getColor("Label.disabledForeground") ?: Color.GRAY

  /** The CSS that gives an HTML pane's text [font] and [foreground], and its links [linkColor]. */
  @JvmStatic fun getCssFontDeclaration(font: Font, foreground: Color?, linkColor: Color?, liImg: String?): String = buildString {
    append("body, div, td, p {font-family: ").append(font.family).append("; font-size: ").append(font.size).append("pt;")
    if (foreground != null) append(" color: ").append(hex(foreground)).append(';')
    append('}')
    if (linkColor != null) append(" a {color: ").append(hex(linkColor)).append(";}")
    if (liImg != null) append(" ul {list-style-image: url('").append(liImg).append("');}")
  }

  private fun hex(color: Color): String = String.format("#%06x", color.rgb and 0xffffff)

  /** Runs [runnable] now on the event thread, else later on it. */
  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) =
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run() else javax.swing.SwingUtilities.invokeLater(runnable)

  /** The font itself: no fallback fonts are composed here. */
  @JvmStatic fun getFontWithFallback(font: Font): Font = font

  /** Sets [cursor] on [component] unless it already has it. */
  @JvmStatic fun setCursor(component: Component, cursor: java.awt.Cursor?) {
    if (component.cursor != cursor) component.cursor = cursor
  }

  /** Whether the look-and-feel is the dark one; the stand-in's is light. */
  @JvmStatic fun isUnderDarcula(): Boolean = false
}
