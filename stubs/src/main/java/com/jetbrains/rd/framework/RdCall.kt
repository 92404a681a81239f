// Stand-in for the host API (rd): a call whose answering side sets the handler; in one process both sides meet here.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await

class RdCall<TReq, TRes> : IRdCall<TReq, TRes> {
  @Volatile private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  override suspend fun startSuspending(request: TReq): TRes {
    val answer = handler ?: throw IllegalStateException("No handler is set for this call")
    val lifetime = LifetimeDefinition()
    try {
      return answer(lifetime, request).result.await()
    } finally {
      lifetime.terminate()
    }
  }
}
