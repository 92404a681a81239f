// Stand-in for the host API: the outcome of an action, done or rejected, told to its waiters.
package com.intellij.openapi.util

class ActionCallback {
  private var state: Boolean? = null
  private val waiters = ArrayList<kotlin.Pair<Boolean, Runnable>>()

  val isDone: Boolean get() = state == true
  val isRejected: Boolean get() = state == false

  fun setDone() = finish(true)
  fun setRejected() = finish(false)

  fun doWhenDone(runnable: Runnable): ActionCallback = whenFinished(true, runnable)
  fun doWhenRejected(runnable: Runnable): ActionCallback = whenFinished(false, runnable)

  private fun whenFinished(done: Boolean, runnable: Runnable): ActionCallback {
    when (state) {
      null -> waiters.add(done to runnable)
      done -> runnable.run()
      else -> {}
    }
    return this
  }

  private fun finish(done: Boolean) {
    if (state != null) return
    state = done
    waiters.filter { it.first == done }.forEach { it.second.run() }
    waiters.clear()
  }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().apply { setDone() }
    @JvmField val REJECTED: ActionCallback = ActionCallback().apply { setRejected() }
  }
}
