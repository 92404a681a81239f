// Stand-in for the host API: the settings dialogs; with no UI and no settings pages here, nothing is shown or changed.
package com.intellij.ide.actions

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.Project

class ShowSettingsUtilImpl : ShowSettingsUtil() {
  override fun editConfigurable(project: Project?, configurable: Configurable): Boolean = false

  override fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {}

  companion object {
    /** The groups of settings pages; none are registered here. */
    @JvmStatic fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> = emptyArray()
  }
}
