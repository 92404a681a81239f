/*
 * Implements a suspend lambda as a hand-built state machine: when SplitConnection.loadState()
 * returns null, it waits for the first element of a DerivedFlow wrapping the connection's current
 * flow, then completes with Unit. invoke builds a fresh instance through create and starts it with
 * a successful Unit result, so each call gets its own label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class FirstFlowLambda(val `this$0`: SplitConnection, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit?>, Any?> {
  /**
   * Resume point: 0 before the wait starts, 1 after; any other value reaches the error branch.
   */
  var label: Int = 0
  override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    if (SplitConnection.loadState() == null) {
      when (this.label) {
        0 -> {
          // Rethrows a failure passed in as the starting result before any work is done.
          `$result`.getOrThrow()
          val currentFlow = SplitConnection.getCurrentFlow(this.`this$0`) as Flow<*>
          val firstFlow: Flow<*> = DerivedFlow(currentFlow)
          // Set before starting the wait so that, if it suspends, resumption lands in step 1.
          this.label = 1
          // Resumes this lambda with the first element once it is available
          if (suspend { firstFlow.first() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // On resumption the awaited element is discarded; only a failure propagates.
        1 -> `$result`.getOrThrow()
        else -> throw IllegalStateException(ILLEGAL_STATE_MESSAGE)
      }
    }
    else {
      SplitConnection.getCurrentFlow(this.`this$0`) as Flow<*>
    }
    return Unit
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return FirstFlowLambda(`this$0`, completion as Continuation<Any?>)
  }

  override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit?>): Any? {
    return (create(p1, p2) as FirstFlowLambda).invokeSuspend(Result.success<Any?>(Unit))
  }

  private companion object {
    private val ILLEGAL_STATE_MESSAGE: String = decodeMessage("")

    // XOR-decodes an obfuscated string literal
    private fun decodeMessage(encoded: String): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        val key = when (i % 7) {
          0 -> 44
          1 -> 111
          2 -> 79
          3 -> 57
          4 -> 118
          5 -> 59
          else -> 66
        }
        chars[i] = (chars[i].code xor (12 xor key)).toChar()
      }
      return String(chars).intern()
    }
  }
}
