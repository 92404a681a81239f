// Stand-in for the host API: running code on the event-dispatch thread.
package com.intellij.util.ui

import java.awt.EventQueue

object EdtInvocationManager {
  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (EventQueue.isDispatchThread()) runnable.run() else EventQueue.invokeAndWait(runnable)
  }
}
