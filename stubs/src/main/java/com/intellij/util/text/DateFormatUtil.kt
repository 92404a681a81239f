// Stand-in for the host API: date formatting.
package com.intellij.util.text

import java.text.DateFormat
import java.util.Date

object DateFormatUtil {
  @JvmStatic
  fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
