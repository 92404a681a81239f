// Stand-in for the host API: whether the new UI is on, with an override that lasts for one session.
package com.intellij.ui

object NewUiValue {
  @Volatile private var persisted: Boolean = true
  @Volatile private var sessionOverride: Boolean? = null

  @JvmStatic fun isEnabled(): Boolean = sessionOverride ?: persisted

  @JvmStatic fun setEnabled(value: Boolean) { persisted = value }

  @JvmStatic fun overrideNewUiForOneRemDevSession(value: Boolean) { sessionOverride = value }
}
