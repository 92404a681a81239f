// Stand-in for the IDE's protocol model: a styled text (its text and the colour and style it is drawn in).
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes

data class RdRichText(val text: String, val attributes: SimpleTextAttributes)
