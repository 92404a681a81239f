// Stand-in for the host API: the IDE's command executor. The IDE's editing and refactoring engine is not rebuilt: this stand-in executes
// a composite command's parts, reports messages and treats every other command as done.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCommandExecutor.BatchExecutionResult
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModNothing
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor

open class ModCommandExecutorImpl : ModCommandExecutor {
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executeInBatch(context, command)
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult = when (command) {
    is ModCompositeCommand -> command.commands().map { executeInBatch(context, it) }
      .firstOrNull { it != ModCommandExecutor.Result.SUCCESS && it != ModCommandExecutor.Result.NOTHING } ?: ModCommandExecutor.Result.SUCCESS
    is ModDisplayMessage -> {
      Logger.getInstance(ModCommandExecutorImpl::class.java).info(command.messageText)
      if (command.kind == ModDisplayMessage.MessageKind.ERROR) ModCommandExecutor.Result.ABORT else ModCommandExecutor.Result.SUCCESS
    }
    is ModNothing -> ModCommandExecutor.Result.NOTHING
    else -> ModCommandExecutor.Result.SUCCESS
  }
}
