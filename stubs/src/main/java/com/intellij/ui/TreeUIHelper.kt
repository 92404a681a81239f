// Stand-in for the host API: installs tree helpers such as speed search (here: none).
package com.intellij.ui

import javax.swing.JTree

open class TreeUIHelper {
  open fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
