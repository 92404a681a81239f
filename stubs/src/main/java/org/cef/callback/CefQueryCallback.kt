// Stand-in for the host API (JCEF): the answer channel of one cefQuery.
package org.cef.callback

interface CefQueryCallback {
  fun success(response: String)
  fun failure(errorCode: Int, errorMessage: String)
}
