// Stand-in for the host API: the IDE's HTTP proxy settings. The host's settings dialog is not rebuilt: nothing is edited here.
package com.intellij.util.net

object HttpConfigurable {
  /** Opens the proxy settings over [parent]; returns whether they were changed. */
  @JvmStatic fun editConfigurable(parent: javax.swing.JComponent?): Boolean = false
}
