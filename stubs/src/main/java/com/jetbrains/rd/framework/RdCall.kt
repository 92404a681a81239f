// Stand-in for the host API (rd): a call whose answering side sets the handler; in one process both sides meet here.
package com.jetbrains.rd.framework

class RdCall<TReq, TRes> : IRdCall<TReq, TRes> {
  @Volatile private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  override suspend fun startSuspending(request: TReq): TRes =
    (handler ?: throw IllegalStateException("No handler is set for this call"))(request)
}
