// Stand-in for the host API: the IDE's text formatting of sizes and durations.
package com.intellij.openapi.util.text

import java.time.Duration

object Formats {
  @JvmStatic
  fun formatDuration(duration: Duration): String = formatDuration(duration.toMillis())

  /** "1 h 2 m 3 s 4 ms", leaving out the zero units. */
  @JvmStatic
  fun formatDuration(millis: Long): String {
    val parts = listOf(3_600_000L to "h", 60_000L to "m", 1000L to "s", 1L to "ms")
    var rest = millis
    val text = parts.mapNotNull { (unit, name) -> (rest / unit).also { rest %= unit }.takeIf { it > 0 }?.let { "$it $name" } }
    return text.joinToString(" ").ifEmpty { "0 ms" }
  }
}
