// Stand-in for the host API: the open projects, and the default project that holds the default settings.
package com.intellij.openapi.project

abstract class ProjectManager {
  abstract val defaultProject: Project
}
