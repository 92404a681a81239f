// Stand-in for the host API: an action available while indexing, with its shortcuts registered on a component.
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ShortcutSet
import javax.swing.JComponent

abstract class DumbAwareAction : AnAction() {
  var shortcutSet: ShortcutSet? = null
    private set

  open fun update(e: AnActionEvent) {}

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: JComponent?) {
    this.shortcutSet = shortcutSet
    component?.putClientProperty(this, shortcutSet)
  }
}
