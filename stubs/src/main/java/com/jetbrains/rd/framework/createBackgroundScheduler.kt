// Stand-in for the host API (rd): a scheduler running its tasks in turn on one background thread for as long as the lifetime lives.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  val executor = Executors.newSingleThreadExecutor { r -> Thread(r, name).apply { isDaemon = true } }
  lifetime.onTermination { executor.shutdownNow() }
  return IScheduler { action -> executor.execute(action) }
}
