package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RdRichText
import java.awt.Color

/** This text drawn with [attributes], as the client's rich-text controls take it. */
fun String.toRichText(attributes: SimpleTextAttributes): RdRichText = RdRichText(this, attributes)

/** This text in the regular style. */
fun String.toRichAttributedText(): RdRichText = toRichText(SimpleTextAttributes.REGULAR_ATTRIBUTES)

/** This text in the regular style, in [foreground] where one is given. */
fun String.toRichText(foreground: Color?): RdRichText = toRichText(SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, foreground))
