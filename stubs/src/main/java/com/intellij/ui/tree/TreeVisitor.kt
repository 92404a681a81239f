// Stand-in for the host API: visits tree paths and says how to go on.
package com.intellij.ui.tree

import javax.swing.tree.TreePath

interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}
