// Stand-in for the IDE's protocol model: a link a console filter found.
package com.jetbrains.rd.ide.model

data class FilterHyperlinkModel(
  val findUsagesFromHere: Boolean,
  override val key: TextAttributesKeyModel, override val id: Long, override val properties: HighlighterPropertiesModel,
  override val start: Int, override val end: Int,
) : FilterHighlighterModelBase()
