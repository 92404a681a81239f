package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

/**
 * Text attributes keys kept in the highlighter's user data
 */
public var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

/**
 * Computes difference between two highlighter sequences ordered by start offset
 * Complexity: `(oldSize + newSize)`
 * @param TOld THighlighterIterator element type for old sequence
 * @param old old sequence
 * @param TNew THighlighterIterator element type for new sequence
 * @param iterator new sequence
 * @return old and new sequences filtered out of matching elements
 */
public fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  val oldAccum = mutableListOf<TOld>()
  val newAccum = mutableListOf<TNew>()

  while (!old.atEnd() || !iterator.atEnd()) {
    // old highlighters starting before the current new one have no counterpart
    while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
      oldAccum.add(old.current)
      old.advance()
    }

    // new highlighters without a counterpart in the old sequence
    while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
      newAccum.add(iterator.current)
      iterator.advance()
    }

    if (old.atEnd() || iterator.atEnd()) continue

    // identical ranges and attributes are discarded, anything else is reported on both sides
    if (old.start != iterator.start || old.end != iterator.end || !(old.textAttributesKeys contentEquals iterator.textAttributesKeys)) {
      oldAccum.add(old.current)
      newAccum.add(iterator.current)
    }
    iterator.advance()
    old.advance()
  }

  assert(old.atEnd() && iterator.atEnd())

  return oldAccum to newAccum
}

/**
 * Collects all highlighters from the iterator and disposes it
 * @param T THighlighterIterator element type
 * @return collected highlighters
 */
public fun <T> THighlighterIterator<T>.toList(): List<T> {
  val highlighters = mutableListOf<T>()

  try {
    while (!atEnd()) {
      highlighters.add(current)
      advance()
    }
  } finally {
    dispose()
  }

  return highlighters
}
