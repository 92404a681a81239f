// Stand-in for the host API: the platform's split-mode texts; they are not to be had here, so a message is its key.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = key
}
