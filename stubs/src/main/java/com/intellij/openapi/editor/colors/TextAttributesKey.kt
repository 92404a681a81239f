// Stand-in for the host API: the name of a set of text attributes.
package com.intellij.openapi.editor.colors

class TextAttributesKey private constructor(val externalName: String) {
  override fun toString(): String = externalName

  companion object {
    private val keys = java.util.concurrent.ConcurrentHashMap<String, TextAttributesKey>()

    @JvmStatic fun createTextAttributesKey(externalName: String): TextAttributesKey =
      keys.computeIfAbsent(externalName) { TextAttributesKey(it) }
  }
}
