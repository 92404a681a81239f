package com.jetbrains.rdserver.filters

import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes

private val consoleKeys = listOf(CodeInsightColors.HYPERLINK_ATTRIBUTES, CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES)

/**
 * The key whose attributes in [scheme] are [attributes], so that the frontend can show them in its own scheme
 */
internal fun tryRecoverKey(scheme: EditorColorsScheme, attributes: TextAttributes?): TextAttributesKey? =
  attributes?.let { consoleKeys.firstOrNull { key -> scheme.getAttributes(key) == it } }
