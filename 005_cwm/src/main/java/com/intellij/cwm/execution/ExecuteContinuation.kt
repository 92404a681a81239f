package com.intellij.cwm.execution

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of LobbyUrlActivity.execute: spilled locals, last result and resume label.
private class ExecuteContinuation(
    private val lobbyUrlActivity: LobbyUrlActivity,
    completion: Continuation<Any?>?
  ) : ContinuationImpl(completion) {
    var spilled0: Any? = null
    var spilled1: Any? = null
    var spilled2: Any? = null
    var spilled3: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
      // Stored before re-entry, so execute sees the outcome of the call it suspended on.
      this.result = result
      // sign bit marks the call as a resumption
      label = label or Integer.MIN_VALUE
      // Re-enters execute with this same object, so label and spilled fields carry its progress.
      return lobbyUrlActivity.execute(null, this)
    }
  }
