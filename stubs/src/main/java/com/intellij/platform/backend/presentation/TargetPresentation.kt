// Stand-in for the host API: how a target is shown (its text).
package com.intellij.platform.backend.presentation

class TargetPresentation(val presentableText: String) {
  class Builder(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    @JvmStatic fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
