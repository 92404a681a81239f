// Stand-in for the host API: the platform's common texts; with no texts here, a message is its key.
package com.intellij

object CommonBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String = key
  @JvmStatic fun getCancelButtonText(): String = message("button.cancel")
}
