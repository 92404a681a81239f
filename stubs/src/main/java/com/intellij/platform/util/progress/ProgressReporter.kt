// Stand-in for the host API: reports the steps of a task's progress (counted here, shown nowhere).
package com.intellij.platform.util.progress

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ProgressReporter(val size: Int) {
  val done = AtomicInteger()

  suspend fun <T> indeterminateStep(action: suspend CoroutineScope.() -> T): T =
    coroutineScope { action() }.also { done.incrementAndGet() }
}

suspend fun <T> reportProgress(size: Int, action: suspend CoroutineScope.(ProgressReporter) -> T): T =
  coroutineScope { action(ProgressReporter(size)) }

suspend fun <T> indeterminateStep(text: String?, action: suspend CoroutineScope.() -> T): T = coroutineScope { action() }
