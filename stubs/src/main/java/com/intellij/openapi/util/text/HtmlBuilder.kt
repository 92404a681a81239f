// Stand-in for the host API: builds HTML text from strings and chunks.
package com.intellij.openapi.util.text

class HtmlBuilder {
  private val text = StringBuilder()

  fun append(html: String): HtmlBuilder = apply { text.append(html) }
  fun append(chunk: HtmlChunk): HtmlBuilder = apply { text.append(chunk) }
  fun br(): HtmlBuilder = append("<br/>")
  fun wrapWith(chunk: HtmlChunk.Element): HtmlChunk.Element = chunk.child(HtmlChunk.raw(text.toString()))

  override fun toString(): String = text.toString()
}
