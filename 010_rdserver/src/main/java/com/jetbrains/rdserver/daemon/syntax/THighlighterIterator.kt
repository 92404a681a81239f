package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter

/**
 * A sequence of highlighters ordered by start offset, read one at a time
 * @param T element type
 */
public interface THighlighterIterator<T> {
  val current: T
  val start: Int
  val end: Int
  val textAttributesKeys: Array<TextAttributesKey>?

  fun atEnd(): Boolean
  fun advance()
  fun dispose()
}

/**
 * Iterates over range highlighters by start offset; their keys are those kept in their user data
 */
public class RangeHighlighterIterator(highlighters: Collection<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
  private val ordered = highlighters.sortedBy { it.startOffset }
  private var index = 0

  override val current: RangeHighlighter get() = ordered[index]
  override val start: Int get() = current.startOffset
  override val end: Int get() = current.endOffset
  override val textAttributesKeys: Array<TextAttributesKey>? get() = current.textAttributesKeys

  override fun atEnd(): Boolean = index >= ordered.size
  override fun advance() { index++ }
  override fun dispose() { index = ordered.size }
}
