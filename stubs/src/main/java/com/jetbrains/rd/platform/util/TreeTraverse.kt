// Stand-in for the host API (rd platform): walking a tree given how to reach a node's children or parent.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The nodes under [root] (not [root] itself), depth first. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    children(root).forEach { child ->
      yield(child)
      yieldAll(descendantsDfs(child, children))
    }
  }

  /** [node] and each parent up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
