// Stand-in for the host API: a size in unscaled pixels, read scaled.
package com.intellij.util.ui

class JBValue(private val unscaled: Int) {
  fun get(): Int = JBUI.scale(unscaled)
  val float: Float get() = get().toFloat()
}
