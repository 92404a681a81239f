// Stand-in for the host API: provides the default console filters of a project.
package com.intellij.execution.filters

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface ConsoleFilterProvider {
  fun getDefaultFilters(project: Project): Array<Filter>

  companion object {
    @JvmField val FILTER_PROVIDERS: ExtensionPointName<ConsoleFilterProvider> = ExtensionPointName("com.intellij.consoleFilterProvider")
  }
}
