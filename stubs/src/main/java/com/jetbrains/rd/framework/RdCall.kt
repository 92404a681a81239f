// Stand-in for the host API (rd): a call whose answering side sets the handler; in one process both sides meet here.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture

class RdCall<TReq, TRes> : IRdCall<TReq, TRes> {
  @Volatile private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  /** Answers each request at once with [handler]'s result. */
  fun set(handler: (TReq) -> TRes) = set { _: Lifetime, request: TReq -> RdTask.fromResult(handler(request)) }

  /** Sets the handler; the answering side runs it on [handlerScheduler] (the cancellation scheduler is not kept here). */
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    if (handlerScheduler == null) { this.handler = handler; return }
    this.handler = { lifetime, request ->
      val task = RdTask<TRes>()
      handlerScheduler.queue {
        try {
          handler(lifetime, request).result.whenComplete { value, error ->
            if (error != null) task.result.completeExceptionally(error) else task.set(value)
          }
        } catch (e: Throwable) {
          task.result.completeExceptionally(e)
        }
      }
      task
    }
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

  /** Sends [request]; the result is delivered on [responseScheduler], or is Cancelled once [lifetime] ends. */
  @OptIn(DelicateCoroutinesApi::class)
  fun start(lifetime: Lifetime, request: TReq, responseScheduler: IScheduler): CompletableFuture<RdTaskResult<TRes>> {
    val future = CompletableFuture<RdTaskResult<TRes>>()
    lifetime.onTermination { future.complete(RdTaskResult.Cancelled) }
    GlobalScope.launch {
      val result = try { RdTaskResult.Success(startSuspending(request)) } catch (e: Exception) { RdTaskResult.Fault(e) }
      responseScheduler.queue { future.complete(result) }
    }
    return future
  }
}
