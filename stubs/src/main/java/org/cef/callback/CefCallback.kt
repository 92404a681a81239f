// Stand-in for the host API (JCEF): continues or cancels a pending resource request.
package org.cef.callback

interface CefCallback {
  @Suppress("FunctionName") fun Continue()
  fun cancel()
}
