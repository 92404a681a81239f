// Stand-in for the host API (JCEF): page-load errors.
package org.cef.handler

interface CefLoadHandler {
  enum class ErrorCode(val code: Int) {
    ERR_NONE(0), ERR_FAILED(-2);

    companion object {
      @JvmStatic fun findByCode(code: Int): ErrorCode? = entries.firstOrNull { it.code == code }
    }
  }
}
