// Stand-in for the host API: an action that does nothing.
package com.intellij.openapi.actionSystem

class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
