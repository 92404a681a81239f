// Stand-in for the IDE's protocol model: a text attributes key by name.
package com.jetbrains.rd.ide.model

data class TextAttributesKeyModel(val externalName: String)
