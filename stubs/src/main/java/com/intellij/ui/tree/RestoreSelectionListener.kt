// Stand-in for the host API: a tree selection listener that keeps a selection when its node is replaced (here: it keeps nothing).
package com.intellij.ui.tree

import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener

class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {}
}
