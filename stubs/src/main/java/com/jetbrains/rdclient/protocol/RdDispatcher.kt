// Stand-in for the host API: the front end's protocol scheduler; runs queued actions in order on one thread while its lifetime lives.
package com.jetbrains.rdclient.protocol

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

class RdDispatcher(lifetime: Lifetime) : IScheduler {
  private val executor = Executors.newSingleThreadExecutor { Thread(it, "RdDispatcher").apply { isDaemon = true } }

  init {
    lifetime.onTermination { executor.shutdown() }
  }

  override fun queue(action: () -> Unit) {
    executor.execute(action)
  }
}
