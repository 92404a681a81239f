// Stand-in for the host API (rd): a call to the other side of the protocol.
package com.jetbrains.rd.framework

interface IRdCall<in TReq, out TRes> {
  suspend fun startSuspending(request: TReq): TRes
}
