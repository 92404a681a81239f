// Stand-in for the host API (JCEF): routes the page's cefQuery messages to the registered handlers.
package org.cef.browser

import org.cef.handler.CefMessageRouterHandler

abstract class CefMessageRouter(@Suppress("UNUSED_PARAMETER") config: CefMessageRouterConfig?) {
  open class CefMessageRouterConfig

  abstract fun dispose()
  abstract fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean
  abstract fun removeHandler(handler: CefMessageRouterHandler): Boolean
  abstract fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?)
}
