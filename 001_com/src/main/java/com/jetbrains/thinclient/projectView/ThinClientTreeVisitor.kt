package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node with this id in a pane's tree, looking only under nodes that hold it. */
class ThinClientTreeVisitor(private val model: ThinClientProjectViewPaneModel, private val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action {
    val node = path.lastPathComponent as? ThinClientProjectViewNode ?: return TreeVisitor.Action.CONTINUE
    if (node.id == id) return TreeVisitor.Action.INTERRUPT
    return if (holds(node.id)) TreeVisitor.Action.CONTINUE else TreeVisitor.Action.SKIP_CHILDREN
  }

  private fun holds(parent: Int?): Boolean =
    model.children[parent].orEmpty().any { it.id == id || (it.id != null && holds(it.id)) }
}
