// Stand-in for the IDE's protocol model: how a highlighter is laid over the text.
package com.jetbrains.rd.ide.model

data class HighlighterPropertiesModel(val attributesKey: TextAttributesKeyModel, val layer: Int)
