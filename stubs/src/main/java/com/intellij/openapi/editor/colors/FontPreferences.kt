// Stand-in for the host API: a scheme's editor font preferences (family, sub-families, size).
package com.intellij.openapi.editor.colors

open class FontPreferences(
  open val fontFamily: String = "JetBrains Mono",
  open val regularSubFamily: String? = null,
  open val boldSubFamily: String? = null,
  private val size: Float = 13f,
) {
  open fun getSize2D(fontFamily: String): Float = size
}
