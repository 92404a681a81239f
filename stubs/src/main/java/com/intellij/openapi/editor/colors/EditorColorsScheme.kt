// Stand-in for the host API: a colour scheme: text attributes by key, and its font preferences.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes

interface EditorColorsScheme {
  fun getAttributes(key: TextAttributesKey): TextAttributes?
  val fontPreferences: FontPreferences get() = FontPreferences()
}
