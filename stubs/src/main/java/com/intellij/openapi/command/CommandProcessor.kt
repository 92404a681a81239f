// Stand-in for the host API: runs commands and tells which one is running.
package com.intellij.openapi.command

class CommandProcessor {
  @Volatile var currentCommandName: String? = null
  @Volatile var isUndoTransparentActionInProgress: Boolean = false

  companion object {
    private val instance = CommandProcessor()
    @JvmStatic fun getInstance(): CommandProcessor = instance
  }
}
