// Stand-in for the host API: thread helpers of the rd platform.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /** Interrupts [thread] and waits for it to end. */
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread) {
    if (thread == Thread.currentThread()) return
    thread.interrupt()
    thread.join()
  }
}
