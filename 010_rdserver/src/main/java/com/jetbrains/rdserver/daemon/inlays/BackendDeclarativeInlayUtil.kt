/*
 * Decides whether freshly computed inlay data differs from earlier data in ways that require a
 * frontend update. Lists are compared position by position. Each inlay is checked on tooltip,
 * tree, hint format and disabled flag. Trees compare loosely: collapse-state tags match each
 * other, and action payloads match by content or by kind.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

internal fun List<InlayData>.needsFrontendUpdate(data: List<InlayData>): Boolean {
  // Compares by index, so the same inlays in a different order also count as changed.
  if (this.size != data.size) return true
  return indices.any { this[it].needsFrontendUpdate(data[it]) }
}

private fun InlayData.needsFrontendUpdate(data: InlayData): Boolean {
  if (tooltip != data.tooltip) return true

  if (tree.needsFrontendUpdate(data.tree)) return true

  if (hintFormat != data.hintFormat) return true

  return disabled != data.disabled
}

private fun TinyTree<Any>.needsFrontendUpdate(tree: TinyTree<Any>, ): Boolean {
  return !this.isSameAs(tree, { a, b ->
    // collapse-state tags only need to agree on being collapse-state tags
    if (a.isCollapseStateInlayTag()) b.isCollapseStateInlayTag() else a == b
  }, { i1, i2 ->
    return@isSameAs when {
      i1 is String -> i1 == i2
      i1 is ActionWithContent -> (i2 is ActionWithContent) && i1.content == i2.content
      // Any two InlayActionData values match, whatever they contain.
      i1 is InlayActionData -> i2 is InlayActionData
      else -> i1 == null && i2 == null
    }
  })
}

private fun Byte.isCollapseStateInlayTag() = when (this.toInt()) {
  // Bytes 6 through 9 are all treated as collapse-state tags.
  6, 7, 8, 9 -> true
  else -> false
}
