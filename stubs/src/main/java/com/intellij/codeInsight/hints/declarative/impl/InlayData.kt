// Stand-in for the host API: the data of one declarative inlay.
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

class InlayData(val tree: TinyTree<Any>, val tooltip: String?, val hintFormat: Any?, val disabled: Boolean)
