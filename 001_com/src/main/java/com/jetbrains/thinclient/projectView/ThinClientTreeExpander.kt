package com.jetbrains.thinclient.projectView

import javax.swing.JTree

/** Expands and collapses a pane's tree; installed on the tree as its expander. */
open class ThinClientTreeExpander(private val tree: JTree) {
  open fun expandAll() {
    var row = 0
    while (row < tree.rowCount) tree.expandRow(row++)
  }

  open fun collapseAll() {
    for (row in tree.rowCount - 1 downTo 0) tree.collapseRow(row)
  }

  fun installOn(component: JTree) {
    component.putClientProperty(ThinClientTreeExpander::class.java, this)
  }
}
