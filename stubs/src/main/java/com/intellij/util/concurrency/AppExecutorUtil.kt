// Stand-in for the host API: the application's shared thread pool.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val service: ExecutorService by lazy { Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } } }

  @JvmStatic fun getAppExecutorService(): ExecutorService = service

  private val scheduled: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor { Thread(it, "ApplicationImpl scheduled thread").apply { isDaemon = true } } }

  @JvmStatic fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled
}
