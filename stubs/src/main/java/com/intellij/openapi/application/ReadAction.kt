// Stand-in for the host API: read actions; a non-blocking one runs on an executor, unless expired, and hands its result to the UI thread.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.awt.EventQueue
import java.util.concurrent.Callable
import java.util.concurrent.Executor

object ReadAction {
  @JvmStatic fun <T> nonBlocking(task: Callable<T>): NonBlockingReadAction<T> = NonBlockingReadAction(task, null, null)
  @JvmStatic fun nonBlocking(task: Runnable): NonBlockingReadAction<Unit> = NonBlockingReadAction({ task.run() }, null, null)
}

class NonBlockingReadAction<T> internal constructor(
  private val task: Callable<T>,
  private val expired: (() -> Boolean)?,
  private val finish: ((T) -> Unit)?,
) {
  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = NonBlockingReadAction(task, condition, finish)

  /** Documents are always committed in this stand-in. */
  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this

  fun finishOnUiThread(modality: ModalityState, consumer: (T) -> Unit): NonBlockingReadAction<T> = NonBlockingReadAction(task, expired, consumer)

  fun submit(executor: Executor) = executor.execute {
    if (expired?.invoke() == true) return@execute
    val result = task.call()
    finish?.let { EventQueue.invokeLater { if (expired?.invoke() != true) it(result) } }
  }
}
