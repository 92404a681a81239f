// Stand-in for the host API: groups the modules of a project.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project

class ModuleGrouper private constructor(private val project: Project) {
  val allModules: List<Module> get() = ModuleManager.getInstance(project).modules.toList()

  companion object {
    @JvmStatic fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(project)
  }
}
