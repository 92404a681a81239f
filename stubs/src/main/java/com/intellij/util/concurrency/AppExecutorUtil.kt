// Stand-in for the host API: the application's shared thread pool.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutorUtil {
  private val service: ExecutorService by lazy { Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } } }

  @JvmStatic fun getAppExecutorService(): ExecutorService = service
}
