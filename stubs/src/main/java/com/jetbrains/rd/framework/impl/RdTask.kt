// Stand-in for the host API: (rd) the pending result of a call, set by the side that answers.
package com.jetbrains.rd.framework.impl

import java.util.concurrent.CompletableFuture

class RdTask<T> {
  val result: CompletableFuture<T> = CompletableFuture()

  fun set(value: T) { result.complete(value) }

  companion object {
    @JvmStatic fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().apply { set(value) }
  }
}
