// Stand-in for the host API: a panel built by the UI DSL, which writes its components back to their bound properties on apply.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
  private val appliers = CopyOnWriteArrayList<() -> Unit>()
  private val validators = CopyOnWriteArrayList<() -> ValidationInfo?>()

  fun registerApply(action: () -> Unit) { appliers += action }
  fun registerValidator(validator: () -> ValidationInfo?) { validators += validator }

  /** The problems found by the validators run on apply. */
  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }

  /** Writes each bound component's value to its property. */
  fun apply() { appliers.forEach { it() } }
}
