// Stand-in for the host API (JCEF): serves one resource request of a page.
package org.cef.handler

import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

interface CefResourceHandler {
  fun processRequest(request: CefRequest, callback: CefCallback): Boolean
  fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef)
  fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean
  fun cancel()
}
