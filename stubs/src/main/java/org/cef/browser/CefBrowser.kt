// Stand-in for the host API (JCEF): a browser instance.
package org.cef.browser

interface CefBrowser {
  val identifier: Int
}
