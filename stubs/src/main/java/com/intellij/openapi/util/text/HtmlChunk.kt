// Stand-in for the host API: a piece of HTML.
package com.intellij.openapi.util.text

class HtmlChunk private constructor(private val tag: String, private val body: String = "") {
  fun child(html: String): HtmlChunk = HtmlChunk(tag, body + html)

  override fun toString(): String = "<$tag>$body</$tag>"

  companion object {
    @JvmStatic fun html(): HtmlChunk = HtmlChunk("html")
  }
}
