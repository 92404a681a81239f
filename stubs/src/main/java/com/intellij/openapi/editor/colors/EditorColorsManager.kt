// Stand-in for the host API: the IDE's colour schemes; here one scheme that holds what is put into it.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes
import java.util.concurrent.ConcurrentHashMap

class EditorColorsManager private constructor() {
  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  val globalScheme: EditorColorsScheme = object : EditorColorsScheme {
    override fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]
  }

  companion object {
    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance(): EditorColorsManager = instance
    @JvmField val TOPIC: com.intellij.util.messages.Topic<EditorColorsListener> =
      com.intellij.util.messages.Topic("GlobalColorScheme", EditorColorsListener::class.java)
  }
}
