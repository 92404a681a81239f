// Stand-in for the host API: the tree of settings pages; a page's project is the one it was given.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

object SettingsTreeView {
  @JvmStatic fun prepareProject(project: Project?, configurable: Configurable): Project? = project
}
