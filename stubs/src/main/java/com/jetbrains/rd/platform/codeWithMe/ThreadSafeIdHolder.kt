// Stand-in for the host API: gives each object a stable number, the same for the same object, from any thread.
package com.jetbrains.rd.platform.codeWithMe

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ThreadSafeIdHolder {
  private val ids = ConcurrentHashMap<Any, Int>()
  private val next = AtomicInteger()

  fun getId(item: Any): Int = ids.computeIfAbsent(item) { next.incrementAndGet() }
}
