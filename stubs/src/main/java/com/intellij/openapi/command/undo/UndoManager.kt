// Stand-in for the host API: a project's undo manager, its project service.
package com.intellij.openapi.command.undo

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

abstract class UndoManager {
  abstract fun isUndoInProgress(): Boolean
  abstract fun isRedoInProgress(): Boolean

  companion object {
    @JvmStatic fun getInstance(project: Project): UndoManager = project.service()
  }
}
