// Stand-in for the host API (bedsl): a label control, called as a function.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeLabel

fun label(text: String): BeLabel = text.label()
