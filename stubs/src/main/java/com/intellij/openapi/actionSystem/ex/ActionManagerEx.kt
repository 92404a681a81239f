// Stand-in for the host API: the action manager's extended face, which performs an action and reports whether it ran.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionResult

open class ActionManagerEx : ActionManager() {
  /** Runs [performRunnable] for [action] and tells whether it was performed (no before/after listeners here). */
  open fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult {
    if (!event.presentation.isEnabled) return AnActionResult.IGNORED
    return try {
      performRunnable.run()
      AnActionResult.PERFORMED
    } catch (e: RuntimeException) {
      AnActionResult.failed(e)
    }
  }
}
