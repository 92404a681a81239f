// Stand-in for the host API: the outcome of performing an action.
package com.intellij.openapi.actionSystem

class AnActionResult private constructor(private val failure: Throwable?, private val ignored: Boolean) {
  val isPerformed: Boolean get() = failure == null && !ignored

  companion object {
    @JvmField val PERFORMED = AnActionResult(null, false)
    @JvmField val IGNORED = AnActionResult(null, true)

    @JvmStatic fun failed(cause: Throwable): AnActionResult = AnActionResult(cause, false)
  }
}
