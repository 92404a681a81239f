// Stand-in for the host API: runtime string helpers.
package com.intellij.openapi.util.text

object StringUtilRt {
  @JvmStatic
  fun startsWithIgnoreCase(text: String, prefix: String): Boolean = text.startsWith(prefix, ignoreCase = true)
}
