// Stand-in for the host API: the split-mode platform's texts; with no texts here, a message is its key.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = key
}
