// Stand-in for the host API (JCEF): the body of a request, in elements.
package org.cef.network

class CefPostData(val elements: List<ByteArray>)
