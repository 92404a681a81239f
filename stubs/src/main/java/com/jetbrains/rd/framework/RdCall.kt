// Stand-in for the host API (rd): a remote call; here the other side's handler runs in this process.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.CompletableFuture

class RdCall<TReq, TRes> {
  private var handler: ((TReq) -> TRes)? = null

  fun set(handler: (TReq) -> TRes) { this.handler = handler }

  /** Sends [request]; the result is delivered on [responseScheduler], or is Cancelled once [lifetime] ends. */
  fun start(lifetime: Lifetime, request: TReq, responseScheduler: IScheduler): CompletableFuture<RdTaskResult<TRes>> {
    val future = CompletableFuture<RdTaskResult<TRes>>()
    lifetime.onTermination { future.complete(RdTaskResult.Cancelled) }
    val result = try {
      handler?.let { RdTaskResult.Success(it(request)) } ?: RdTaskResult.Fault(IllegalStateException("No handler is set"))
    } catch (e: Exception) { RdTaskResult.Fault(e) }
    responseScheduler.queue { if (lifetime.isAlive) future.complete(result) }
    return future
  }
}
