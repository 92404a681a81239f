package com.jetbrains.thinclient.projectView

import com.intellij.util.ui.UIUtil
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The pane's nodes as a Swing tree model: a hidden root over the model's top-level nodes, children by parent id. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = Any()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  private fun children(parent: Any): List<ThinClientProjectViewNode> =
    binding.model.children[if (parent === root) null else (parent as? ThinClientProjectViewNode)?.id ?: return emptyList()] ?: emptyList()

  override fun getRoot(): Any = root
  override fun getChild(parent: Any, index: Int): Any = children(parent)[index]
  override fun getChildCount(parent: Any): Int = children(parent).size
  override fun isLeaf(node: Any): Boolean = getChildCount(node) == 0
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = if (parent == null) -1 else children(parent).indexOf(child)
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  override fun addTreeModelListener(l: TreeModelListener) { listeners.add(l) }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners.remove(l) }

  /** Reloads the whole tree. */
  fun invalidate() {
    val event = TreeModelEvent(this, TreePath(root))
    listeners.forEach { it.treeStructureChanged(event) }
  }

  /** Reloads the subtrees (structure) or the nodes' presentations at these paths. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  fun runOrInvokeLater(task: Runnable) = UIUtil.invokeLaterIfNeeded(task)
}
