// Stand-in for the host API: the component framing a tool window, with an optional header above its content.
package com.intellij.toolWindow

import javax.swing.JComponent
import javax.swing.JPanel

open class InternalDecoratorImpl : JPanel() {
  var headerComponent: JComponent? = null
}
