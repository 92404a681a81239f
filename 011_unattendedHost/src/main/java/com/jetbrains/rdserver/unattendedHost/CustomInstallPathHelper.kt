package com.jetbrains.rdserver.unattendedHost

/** Checks the IDE's install path before the unattended host starts; this build has no custom install path to check. */
internal object CustomInstallPathHelper {
  fun checkPath() {}
}
