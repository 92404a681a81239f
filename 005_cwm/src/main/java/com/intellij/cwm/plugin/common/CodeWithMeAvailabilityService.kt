package com.intellij.cwm.plugin.common

/**
 * Whether code-with-me sessions may be offered in this IDE.
 */
object CodeWithMeAvailabilityService {
  @Volatile
  var available: Boolean = true

  fun isAvailable(): Boolean = available
}
