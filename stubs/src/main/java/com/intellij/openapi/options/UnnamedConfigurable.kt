// Stand-in for the host API: settings with a component that edits them.
package com.intellij.openapi.options

import javax.swing.JComponent

interface UnnamedConfigurable {
  fun createComponent(): JComponent? = null
  val isModified: Boolean get() = false
  fun apply() {}
  fun reset() {}
  fun disposeUIResources() {}
}
