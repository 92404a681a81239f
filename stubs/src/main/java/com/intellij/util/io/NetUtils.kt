// Stand-in for the host API: network helpers (what to tell the user about a network error).
package com.intellij.util.io

import java.io.IOException

object NetUtils {
  /** The advice for a network error: none is known here beyond its message. */
  fun getNetworkErrorSolutionMessage(e: IOException, proxy: Boolean): String? = e.message
}
