// Stand-in for the host API (rd UI): the texts of a shortcut set.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String>? = shortcuts.ifEmpty { null }
