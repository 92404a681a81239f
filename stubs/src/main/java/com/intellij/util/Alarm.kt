// Stand-in for the host API: runs requests after a delay on a timer thread, until its parent is disposed.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

open class Alarm(parent: Disposable) : Disposable {
  private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "Alarm").apply { isDaemon = true } }
  private val requests = ArrayList<ScheduledFuture<*>>()

  @Volatile var isDisposed: Boolean = false
    private set

  init {
    Disposer.register(parent, this)
  }

  /** Runs [request] after [delayMillis] unless this alarm is disposed first; [modality] is where the host would run it. */
  fun addRequest(request: Runnable, delayMillis: Int, modality: ModalityState?) {
    if (isDisposed) return
    synchronized(requests) {
      requests.removeAll { it.isDone }
      requests += executor.schedule(request, delayMillis.toLong(), TimeUnit.MILLISECONDS)
    }
  }

  fun addRequest(request: Runnable, delayMillis: Int) = addRequest(request, delayMillis, null)

  override fun dispose() {
    isDisposed = true
    synchronized(requests) { requests.forEach { it.cancel(false) } }
    executor.shutdownNow()
  }
}
