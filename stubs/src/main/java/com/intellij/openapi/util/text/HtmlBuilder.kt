// Stand-in for the host API: builds HTML text.
package com.intellij.openapi.util.text

class HtmlBuilder {
  private val text = StringBuilder()

  fun append(html: String): HtmlBuilder = apply { text.append(html) }
  fun br(): HtmlBuilder = append("<br/>")
  fun wrapWith(chunk: HtmlChunk.Element): HtmlChunk.Element = chunk.child(HtmlChunk.raw(text.toString()))
}
