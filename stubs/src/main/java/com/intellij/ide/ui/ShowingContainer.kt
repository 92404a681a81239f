// Stand-in for the host API: a hidden container that keeps components "showing" while a client displays them; one a project.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.util.WeakHashMap
import javax.swing.JComponent
import javax.swing.JPanel

class ShowingContainer {
  private val panel = JPanel()

  fun add(component: JComponent) {
    panel.add(component)
  }

  fun remove(component: JComponent) {
    panel.remove(component)
  }

  companion object {
    private val containers = WeakHashMap<Project, ShowingContainer>()

    @JvmStatic fun getInstance(project: Project?): ShowingContainer? =
      project?.let { synchronized(containers) { containers.getOrPut(it) { ShowingContainer() } } }
  }
}
