package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime

/** Ties a client project view pane to its backend model for the pane's lifetime. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ThinClientProjectViewPaneModel, val lifetime: Lifetime) {
  fun scheduleSelection(id: Int?, requestFocus: Boolean) {
    model.selections.fire((id ?: return) to requestFocus)
  }
}
