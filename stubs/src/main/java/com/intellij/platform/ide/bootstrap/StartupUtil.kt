// Stand-in for the host API: the IDE's start-up state.
package com.intellij.platform.ide.bootstrap

import kotlinx.coroutines.CompletableDeferred

object StartupUtil {
  /** Completed with true once the IDE knows that this is its first start. */
  @JvmField val isInitialStart: CompletableDeferred<Boolean> = CompletableDeferred()
}
