// Stand-in for the host API: facts about the running IDE build.
package com.intellij.openapi.application.ex

import java.util.Calendar

interface ApplicationInfoEx {
  val isEAP: Boolean

  /** The build date of the major release this build belongs to. */
  fun getMajorReleaseBuildDate(): Calendar
}
