// Stand-in for the host API: the outcome of an action, done or rejected.
package com.intellij.openapi.util

class ActionCallback {
  private var state: Boolean? = null

  fun setDone() = finish(true)
  fun setRejected() = finish(false)

  private fun finish(done: Boolean) {
    if (state == null) state = done
  }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().apply { setDone() }
    @JvmField val REJECTED: ActionCallback = ActionCallback().apply { setRejected() }
  }
}
