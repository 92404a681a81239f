// Stand-in for the host API: facts about the operating system this runs on.
package com.intellij.openapi.util

object SystemInfoRt {
  private val osName: String = System.getProperty("os.name").lowercase()

  @JvmField val isWindows: Boolean = osName.startsWith("windows")
  @JvmField val isMac: Boolean = osName.startsWith("mac")
  @JvmField val isLinux: Boolean = osName.startsWith("linux")
  @JvmField val isUnix: Boolean = !isWindows
}
