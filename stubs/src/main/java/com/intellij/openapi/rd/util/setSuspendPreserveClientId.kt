// Stand-in for the host API: answers a call with a suspending handler run in the calling client's context.
package com.intellij.openapi.rd.util

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(action: suspend (Lifetime, TReq) -> TRes) {
  set { lifetime, request ->
    val task = RdTask<TRes>()
    lifetime.coroutineScope.launch {
      try {
        task.set(action(lifetime, request))
      }
      catch (e: Throwable) {
        task.result.completeExceptionally(e)
      }
    }
    task
  }
}
