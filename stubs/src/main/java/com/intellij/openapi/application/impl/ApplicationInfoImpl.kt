// Stand-in for the host API: facts about the running IDE build; an early-access build when the `idea.is.eap` property says so.
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() : com.intellij.openapi.application.ApplicationInfo(), com.intellij.openapi.application.ex.ApplicationInfoEx {
  /** From the `idea.version.name` property. */
  fun getVersionName(): String? = System.getProperty("idea.version.name")

  /** From the `idea.full.application.name` property. */
  fun getFullApplicationName(): String? = System.getProperty("idea.full.application.name")

  /** From the `idea.subscription.form.id` property. */
  override fun getSubscriptionFormId(): String? = System.getProperty("idea.subscription.form.id")

  override fun areSubscriptionTipsAvailable(): Boolean = System.getProperty("idea.subscription.tips").toBoolean()

  override val isEAP: Boolean get() = System.getProperty("idea.is.eap").toBoolean()

  /** The date in the `idea.build.date` property (yyyyMMdd), else the day this JVM started. */
  override fun getMajorReleaseBuildDate(): java.util.Calendar = java.util.Calendar.getInstance().apply {
    time = System.getProperty("idea.build.date")?.let { java.text.SimpleDateFormat("yyyyMMdd").parse(it) }
      ?: java.util.Date(java.lang.management.ManagementFactory.getRuntimeMXBean().startTime)
  }

  /** The build's time: the same date as [getMajorReleaseBuildDate]. */
  fun getBuildTime(): java.util.Calendar = getMajorReleaseBuildDate()

  companion object {
    private val shadow = ApplicationInfoImpl()

    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = shadow
  }
}
