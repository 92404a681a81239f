// Stand-in for the host API: (rd platform) runs a coroutine for a lifetime; when the lifetime ends it first asks the
// coroutine to finish (onTermination), waits up to the timeout for it, then cancels it.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  onTermination: () -> Unit,
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val scope = CoroutineScope(SupervisorJob() + context + CoroutineName(name))
  val job = scope.launch(block = block)
  onTermination {
    onTermination()
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
    scope.cancel()
  }
  return job
}
