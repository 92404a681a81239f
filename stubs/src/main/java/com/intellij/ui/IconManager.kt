// Stand-in for the host API: the icon loader, which must be activated before icons are loaded.
package com.intellij.ui

object IconManager {
  @Volatile var isActivated: Boolean = false
    private set

  @JvmStatic fun activate(provider: Any?) { isActivated = true }
}
