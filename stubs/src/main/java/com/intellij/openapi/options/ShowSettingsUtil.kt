// Stand-in for the host API: shows settings dialogs; there is no dialog to show here.
package com.intellij.openapi.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.project.Project

abstract class ShowSettingsUtil {
  /** Shows [configurable] in a dialog; true when its settings were changed. */
  abstract fun editConfigurable(project: Project?, configurable: Configurable): Boolean

  abstract fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup)

  companion object {
    private val instance: ShowSettingsUtil = ShowSettingsUtilImpl()

    @JvmStatic fun getInstance(): ShowSettingsUtil = instance
  }
}
