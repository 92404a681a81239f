package com.intellij.cwm.plugin.ui

/** The host's notifications. */
object CWMHostNotifications {
  /** The ids under which the host's balloons are shown; this source names none of them. */
  enum class DisplayId(val value: String)
}
