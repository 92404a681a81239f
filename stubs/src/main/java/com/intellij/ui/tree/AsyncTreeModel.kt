// Stand-in for the host API: a tree model that loads its nodes off the EDT (here: a direct pass-through to the model it wraps).
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import com.intellij.util.ui.tree.TreeUtil
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

class AsyncTreeModel(private val model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  /** Visits the model's paths; resolves with the path the visitor stopped at, or null. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> =
    Promises.resolvedPromise(TreeUtil.visit(model, visitor))
}
