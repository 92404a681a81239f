// Stand-in for the host API (JCEF): the response to a resource request.
package org.cef.network

open class CefResponse {
  val headers = LinkedHashMap<String, String>()
  var status: Int = 0
  var mimeType: String? = null
  var statusText: String? = null
  var error: org.cef.handler.CefLoadHandler.ErrorCode? = null

  fun setHeaderMap(headerMap: Map<String, String>) { headers.clear(); headers.putAll(headerMap) }

  fun setHeaderByName(name: String, value: String, overwrite: Boolean) {
    if (overwrite || name !in headers) headers[name] = value
  }
}
