// Stand-in for the host API: macOS helpers; here nothing keeps the process awake, so the handle releases nothing.
package com.intellij.ui.mac.foundation

object MacUtil {
  /** Asks macOS not to nap the process for [reason]; running the returned handle ends the request. */
  @JvmStatic fun wakeUpNeo(reason: String): Runnable = Runnable { }
}
