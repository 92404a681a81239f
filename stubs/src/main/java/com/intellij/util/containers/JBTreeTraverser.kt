// Stand-in for the host API: walks a tree given its root and how to get a node's children.
package com.intellij.util.containers

class JBTreeTraverser<T>(private val root: T, private val children: (T) -> Iterable<T>) {
  /** Each node before its children, depth first, from the root. */
  fun preOrderDfsTraversal(): JBIterable<T> = JBIterable(Iterable { visit(root).iterator() })

  private fun visit(node: T): Sequence<T> = sequence {
    yield(node)
    for (child in children(node)) yieldAll(visit(child))
  }
}
