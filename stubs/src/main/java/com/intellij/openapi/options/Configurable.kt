// Stand-in for the host API: a page of settings.
package com.intellij.openapi.options

interface Configurable : UnnamedConfigurable {
  val displayName: String get() = javaClass.simpleName

  /** A page that shows a component above its settings. */
  interface TopComponentProvider {
    fun getCenterComponent(controller: TopComponentController): javax.swing.JComponent
  }
}
