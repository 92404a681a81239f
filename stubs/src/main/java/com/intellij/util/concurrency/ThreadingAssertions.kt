// Stand-in for the host API: checks that code runs on the thread it must.
package com.intellij.util.concurrency

import java.awt.EventQueue

object ThreadingAssertions {
  @JvmStatic fun assertEventDispatchThread() {
    check(EventQueue.isDispatchThread()) { "Access is allowed from the event dispatch thread only; current thread: ${Thread.currentThread()}" }
  }
}
