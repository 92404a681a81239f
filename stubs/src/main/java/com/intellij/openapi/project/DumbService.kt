// Stand-in for the host API: whether the project is indexing, and what may run meanwhile; a project's is its service.
package com.intellij.openapi.project

import com.intellij.openapi.components.service

open class DumbService {
  @Volatile var isDumb: Boolean = false

  /** Whether [action] may run now: anything may while not indexing. */
  fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb

  companion object {
    @JvmStatic fun getInstance(project: Project): DumbService = project.service()
  }
}
