// Stand-in for the host API: the switch between the new and the classic UI.
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic fun isNewUI(): Boolean = NewUiValue.isEnabled()

  @JvmStatic fun setNewUI(value: Boolean) = NewUiValue.setEnabled(value)
}
