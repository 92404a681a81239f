package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.util.UserDataHolderBase
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private class Highlighter(override val startOffset: Int, override val endOffset: Int, key: String) : UserDataHolderBase(), RangeHighlighter {
    init { textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey(key)) }
  }

  @Test
  fun `diff keeps only highlighters without an identical counterpart`() {
    val kept = Highlighter(0, 5, "KEYWORD")
    val oldChanged = Highlighter(10, 20, "STRING")
    val newChanged = Highlighter(10, 20, "NUMBER")
    val added = Highlighter(30, 40, "KEYWORD")
    val removed = Highlighter(50, 60, "KEYWORD")

    val (oldOnly, newOnly) = calculateDiff(
      RangeHighlighterIterator(listOf(removed, oldChanged, kept)),
      RangeHighlighterIterator(listOf(Highlighter(0, 5, "KEYWORD"), newChanged, added)),
    )

    assertEquals(listOf(oldChanged, removed), oldOnly)
    assertEquals(listOf(newChanged, added), newOnly)
    assertEquals(listOf(kept, oldChanged, removed), RangeHighlighterIterator(listOf(removed, kept, oldChanged)).toList())
  }
}
