// Stand-in for the host API: tree helpers: visit, collapse, make visible and select paths.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

object TreeUtil {
  @JvmStatic fun installActions(tree: JTree) {}

  @JvmStatic fun getLastUserObject(path: TreePath?): Any? {
    val component = path?.lastPathComponent
    return if (component is DefaultMutableTreeNode) component.userObject else component
  }

  /** Visits the model depth first; returns the path where the visitor interrupted, or null. */
  @JvmStatic fun visit(model: TreeModel, visitor: TreeVisitor): TreePath? {
    val root = model.root ?: return null
    return visit(model, TreePath(root), visitor).first
  }

  // (path found, stop visiting siblings)
  private fun visit(model: TreeModel, path: TreePath, visitor: TreeVisitor): Pair<TreePath?, Boolean> {
    when (visitor.visit(path)) {
      TreeVisitor.Action.INTERRUPT -> return path to true
      TreeVisitor.Action.SKIP_CHILDREN -> return null to false
      TreeVisitor.Action.SKIP_SIBLINGS -> return null to true
      TreeVisitor.Action.CONTINUE -> {}
    }
    val node = path.lastPathComponent
    for (i in 0 until model.getChildCount(node)) {
      val (found, stop) = visit(model, path.pathByAddingChild(model.getChild(node, i)), visitor)
      if (found != null) return found to true
      if (stop) break
    }
    return null to false
  }

  @JvmStatic fun collapse(tree: JTree, visitor: TreeVisitor) {
    for (row in tree.rowCount - 1 downTo 0) {
      val path = tree.getPathForRow(row) ?: continue
      if (visitor.visit(path) == TreeVisitor.Action.INTERRUPT) return
    }
  }

  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val path = visit(tree.model, visitor) ?: return Promises.rejectedPromise(NoSuchElementException())
    path.parentPath?.let { tree.expandPath(it) }
    tree.scrollPathToVisible(path)
    return Promises.resolvedPromise(path)
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
