package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the dialog named after the command name, whether the IDE is started by it or already runs. */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null)
  }

  override fun canProcessExternalCommandLine() = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ShowDialogStarterProcessExternalCommandLine2(args.getOrNull(1), this).invokeSuspend()

  /** Performs the registered action [actionId] on the UI thread. */
  suspend fun invokeAction(actionId: String) {
    val actionManager = ActionManager.getInstance()
    val action = actionManager.getAction(actionId) ?: error("No action '$actionId'")
    withContext(Dispatchers.EDT) { actionManager.tryToExecute(action, ShowDialogStarter::class.java.simpleName) }
  }
}
