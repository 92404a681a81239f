// Stand-in for the host API: a command an intention produces, to be executed by the IDE.
package com.intellij.modcommand

sealed interface ModCommand {
  companion object {
    @JvmStatic fun error(errorMessage: String): ModCommand = ModDisplayMessage(errorMessage, ModDisplayMessage.MessageKind.ERROR)
    @JvmStatic fun nop(): ModCommand = ModNothing
  }
}
