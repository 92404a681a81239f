// Stand-in for the host API: a project's tool windows, registered by id; a project's manager is its service.
package com.intellij.openapi.wm

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

open class ToolWindowManager {
  private val toolWindows = LinkedHashMap<String, ToolWindow>()

  val toolWindowIds: Array<String> get() = synchronized(toolWindows) { toolWindows.keys.toTypedArray() }

  fun getToolWindow(id: String?): ToolWindow? = synchronized(toolWindows) { toolWindows[id] }

  /** What the host does when a tool window is registered. */
  fun register(toolWindow: ToolWindow) {
    synchronized(toolWindows) { toolWindows[toolWindow.id] = toolWindow }
  }

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = project.service()
  }
}
