// Stand-in for the host API: a condition a read action waits for.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

class ReadConstraint private constructor(val project: Project) {
  companion object {
    /** The project's documents are committed to its program structure. */
    @JvmStatic fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint(project)
  }
}
