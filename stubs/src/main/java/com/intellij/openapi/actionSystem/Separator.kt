// Stand-in for the host API: a separator between actions in a menu or toolbar.
package com.intellij.openapi.actionSystem

class Separator : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
