// Stand-in for the host API: the IDE's texts; with no texts here, a message is its key.
package com.intellij.ide

object IdeBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = key
}
