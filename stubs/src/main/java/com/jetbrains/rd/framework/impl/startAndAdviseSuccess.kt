// Stand-in for the host API (rd): sends a request and calls back with the answer when it succeeds (a failure is only logged).
package com.jetbrains.rd.framework.impl

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.framework.IRdCall
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
fun <TReq, TRes> IRdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  GlobalScope.launch {
    val result = try { startSuspending(request) } catch (e: Exception) {
      Logger.getInstance(IRdCall::class.java).warn(e)
      return@launch
    }
    onSuccess(result)
  }
}
