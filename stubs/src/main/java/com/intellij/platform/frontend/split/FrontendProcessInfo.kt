// Stand-in for the host API: what the frontend process knows of its own role; the host sets it when the process starts.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  @Volatile var controller: Boolean = false

  @JvmStatic fun isController(): Boolean = controller
}
