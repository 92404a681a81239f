// Stand-in for the host API: an extension point whose extensions belong to a project.
package com.intellij.openapi.extensions

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ProjectExtensionPointName<T : Any>(val name: String) {
  private val extensions = ConcurrentHashMap<Project, MutableList<T>>()

  fun getExtensions(project: Project): List<T> = extensions[project].orEmpty()

  /** What the host does for each extension a project declares. */
  fun registerExtension(project: Project, extension: T) {
    extensions.getOrPut(project) { CopyOnWriteArrayList() }.add(extension)
  }
}
