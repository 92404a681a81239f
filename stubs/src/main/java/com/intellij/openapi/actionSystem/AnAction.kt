// Stand-in for the host API: a user action.
package com.intellij.openapi.actionSystem

abstract class AnAction {
  abstract fun actionPerformed(e: AnActionEvent)
}
