// Stand-in for the host API (JCEF): a resource request of a page.
package org.cef.network

open class CefRequest(val url: String, val method: String, val postData: CefPostData?, private val headers: Map<String, String>) {
  fun getHeaderMap(headerMap: MutableMap<String, String>) { headerMap.putAll(headers) }
}
