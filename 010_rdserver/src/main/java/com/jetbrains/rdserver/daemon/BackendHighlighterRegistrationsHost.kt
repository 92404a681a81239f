package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterPropertiesModel
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)

object BackendHighlighterRegistrationsHost {
  private const val DEFAULT_LAYER = 0

  /**
   * The properties of a highlighter with [key] that nothing more specific is known of
   */
  fun createDefaultProperties(key: TextAttributesKey): HighlighterPropertiesModel = HighlighterPropertiesModel(key.toModel(), DEFAULT_LAYER)
}
