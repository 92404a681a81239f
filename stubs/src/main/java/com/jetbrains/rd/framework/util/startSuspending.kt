// Stand-in for the host API (rd): a call that is cancelled when a lifetime ends.
package com.jetbrains.rd.framework.util

import com.jetbrains.rd.framework.IRdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun <TReq, TRes> IRdCall<TReq, TRes>.startSuspending(lifetime: Lifetime, request: TReq): TRes = coroutineScope {
  val call = async { startSuspending(request) }
  lifetime.onTermination { call.cancel() }
  call.await()
}
