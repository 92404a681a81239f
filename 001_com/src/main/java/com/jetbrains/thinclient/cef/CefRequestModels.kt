package com.jetbrains.thinclient.cef

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.network.CefRequest

/** The model of a page's resource request, as the backend receives it. */
internal fun CefRequest.toModel(): RdCefRequest =
  RdCefRequest(url, method, HashMap<String, String>().also { getHeaderMap(it) }.map { (name, value) -> RdCefHeader(name, value) })

/** Starts [call] with [request] and hands its result to [handler] on [scheduler] while [lifetime] lasts. */
internal fun <TReq, TRes> startAndAdviseOn(call: RdCall<TReq, TRes>, lifetime: Lifetime, scheduler: IScheduler, request: TReq,
                                           handler: (RdTaskResult<TRes>) -> Unit) {
  call.start(lifetime, request, scheduler).thenAccept(handler)
}
