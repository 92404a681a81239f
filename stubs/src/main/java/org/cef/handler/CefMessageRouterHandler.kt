// Stand-in for the host API (JCEF): answers cefQuery messages of a page.
package org.cef.handler

import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.callback.CefQueryCallback

interface CefMessageRouterHandler {
  fun onQuery(browser: CefBrowser, frame: CefFrame, queryId: Long, request: String, persistent: Boolean, callback: CefQueryCallback): Boolean
  fun onQueryCanceled(browser: CefBrowser, frame: CefFrame, queryId: Long)
}
