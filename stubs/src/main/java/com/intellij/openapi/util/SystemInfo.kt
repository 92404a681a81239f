// Stand-in for the host API: facts about the operating system this runs on.
package com.intellij.openapi.util

object SystemInfo {
  @JvmField val isWindows: Boolean = SystemInfoRt.isWindows
}
