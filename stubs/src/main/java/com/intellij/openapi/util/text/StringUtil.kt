// Stand-in for the host API: string helpers.
package com.intellij.openapi.util.text

object StringUtil {
  @JvmStatic
  fun isEmptyOrSpaces(text: String?): Boolean = text == null || text.isBlank()

  @JvmStatic
  fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

  @JvmStatic
  fun notNullize(text: String?): String = text ?: ""
}
