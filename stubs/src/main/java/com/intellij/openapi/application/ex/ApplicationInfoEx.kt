// Stand-in for the host API: facts about the running IDE build.
package com.intellij.openapi.application.ex

import java.util.Calendar

interface ApplicationInfoEx {
  val isEAP: Boolean

  /** The build date of the major release this build belongs to. */
  fun getMajorReleaseBuildDate(): Calendar

  /** The id of the product's subscription form, if it has one. */
  fun getSubscriptionFormId(): String?

  fun areSubscriptionTipsAvailable(): Boolean
}
