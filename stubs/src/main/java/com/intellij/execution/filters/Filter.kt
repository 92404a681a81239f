// Stand-in for the host API: finds highlights and links in console lines.
package com.intellij.execution.filters

import com.intellij.openapi.editor.markup.TextAttributes

interface Filter {
  fun applyFilter(line: String, entireLength: Int): Result?

  open class ResultItem(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )

  open class Result(val resultItems: List<ResultItem>)
}
