// Stand-in for the host API: executes commands interactively or in batch.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor

interface ModCommandExecutor {
  interface BatchExecutionResult

  enum class Result : BatchExecutionResult { SUCCESS, NOTHING, ABORT }

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult
}
