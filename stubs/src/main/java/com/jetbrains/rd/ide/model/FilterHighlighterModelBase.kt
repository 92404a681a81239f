// Stand-in for the IDE's protocol model: a highlight a console filter found.
package com.jetbrains.rd.ide.model

abstract class FilterHighlighterModelBase {
  abstract val key: TextAttributesKeyModel
  abstract val id: Long
  abstract val properties: HighlighterPropertiesModel
  abstract val start: Int
  abstract val end: Int
}
