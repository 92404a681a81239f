/*
 * Starts an unattended remote-development host by wrapping another application starter. Both
 * premain and start first run the UnattendedStarterUtil step, then drop the first argument, strip
 * the remote-dev arguments, and hand the rest to a delegate starter. The delegate is chosen by the
 * first remaining argument. External command lines get the same argument cleaning before the IDE's
 * command-line processor handles them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.common.RemoteConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  private fun getCleanedArguments(args: List<String>): List<String> {
    // The result still starts with the delegate starter's own name, which getDelegateStarter reads
    // and the delegate receives.
    return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
  }

  // Falls back to the regular IDE starter when the first argument names no known starter
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    return args.getOrNull(0)?.let { findStarter(it) } ?: IdeStarter()
  }

  /**
   * Passed to UnattendedStarterUtil.start; subclasses can override it to use another port.
   */
  open val defaultPort: PortSpec = RemoteConstants.DEFAULT_PORT

  override val isHeadless: Boolean = false
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()

    val cleanedArgs = getCleanedArguments(args)
    val starter = getDelegateStarter(cleanedArgs)

    starter.premain(cleanedArgs)
  }

  /**
   * Subclass hook; it runs after the host setup and before the delegate is looked up.
   */
  open suspend fun beforeDelegatingInStart(args: List<String>) {}

  override suspend fun start(args: List<String>) {
    // Gets the arguments before remote-dev stripping, only without the first one.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))
    val cleanedArgs = getCleanedArguments(args)
    beforeDelegatingInStart(cleanedArgs)
    val starter = getDelegateStarter(cleanedArgs)

    if (starter is ModernApplicationStarter) {
      starter.start(cleanedArgs)
      return;
    }

    // Older starters run main on the EDT unless they declare NOT_IN_EDT; ANY_MODALITY also adds
    // any-modality to the context.
    val context: CoroutineContext = when (starter.requiredModality) {
      ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
      ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
      else -> Dispatchers.EDT
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    withContext(context) {
      starter.main(cleanedArgs)
    }
  }

  override fun canProcessExternalCommandLine() = true
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArgs = getCleanedArguments(args)
    return CommandLineProcessor.processExternalCommandLine(cleanedArgs, currentDirectory).future.await()
  }

}
