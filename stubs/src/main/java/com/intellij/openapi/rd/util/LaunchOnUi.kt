// Stand-in for the host API: starts a coroutine on the UI thread that is cancelled when the lifetime ends.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun Lifetime.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job {
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.EDT)
  onTermination { scope.cancel() }
  return scope.launch(block = block)
}
