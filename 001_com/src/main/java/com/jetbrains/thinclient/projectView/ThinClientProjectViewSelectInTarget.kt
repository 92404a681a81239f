package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise

/** Selects a file's node in the pane. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> =
    pane.select(object : TreeVisitor {
      override fun visit(path: TreePath): TreeVisitor.Action =
        if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == file) TreeVisitor.Action.INTERRUPT
        else TreeVisitor.Action.CONTINUE
    }, requestFocus)
}
