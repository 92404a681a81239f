// Stand-in for the host API: an application starter, chosen by its command name and run by the IDE's main.
package com.intellij.openapi.application

import com.intellij.ide.CliResult

interface ApplicationStarter {
  /** Whether the application runs without a UI under this starter. */
  val isHeadless: Boolean get() = true

  /** Which thread and modality [main] needs: [NOT_IN_EDT], [ANY_MODALITY] or [NON_MODAL]. */
  val requiredModality: Int get() = NON_MODAL

  /** Called before the application is loaded. */
  fun premain(args: List<String>) {}

  /** Called after the application is loaded. */
  fun main(args: List<String>) {}

  fun canProcessExternalCommandLine(): Boolean = false

  /** Called when a second launch forwards its command line to the running application. */
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("Class ${javaClass.name} must implement processExternalCommandLine()")

  companion object {
    const val NON_MODAL: Int = 1
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3
  }
}
