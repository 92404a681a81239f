// Stand-in for the host API: the editor hints shown; with no UI here there are none to hide.
package com.intellij.codeInsight.hint

class HintManager {
  fun hideAllHints() {}

  companion object {
    private val instance = HintManager()

    @JvmStatic fun getInstance(): HintManager = instance
  }
}
