/*
 * Copy, cut and paste delegator that reads its selection from a fixed node list instead of a Swing
 * component.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem
import javax.swing.JPanel

internal class DataSnapshotDelegator(
  private val nodes: List<ProjectViewNode<*>>?,
  private val provider: BackendProjectViewDataProvider,
  project: Project,
  panel: JPanel
) : CopyPasteDelegator(project, panel) {
  /**
   * Empty array when nodes are null or none resolve to file system items.
   */
  override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> {
    return provider.dataSnapshotPsiItems(nodes)?.toTypedArray() ?: emptyArray()
  }
}
