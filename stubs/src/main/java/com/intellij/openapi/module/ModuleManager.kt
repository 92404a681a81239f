// Stand-in for the host API: the modules of a project.
package com.intellij.openapi.module

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

interface ModuleManager {
  val modules: Array<Module>

  companion object {
    @JvmStatic fun getInstance(project: Project): ModuleManager = project.service()
  }
}
