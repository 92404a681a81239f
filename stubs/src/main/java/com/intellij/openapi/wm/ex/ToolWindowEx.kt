// Stand-in for the host API: a tool window with its decorator, the component that frames it.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import javax.swing.JComponent

interface ToolWindowEx : ToolWindow {
  val decorator: JComponent?
}
