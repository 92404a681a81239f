// Stand-in for the host API: an action-update session that caches presentations and group children.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  /** Calls [visitor] for each cached (action, cache kind, value). */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)

  suspend fun presentationSuspend(action: AnAction): Presentation
}
