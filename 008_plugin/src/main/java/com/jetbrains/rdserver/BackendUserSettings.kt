package com.jetbrains.rdserver

/** The host user's settings. */
object BackendUserSettings {
  /** The name the host user is shown under: the system's user name. */
  val hostUserName: String get() = System.getProperty("user.name")
}
