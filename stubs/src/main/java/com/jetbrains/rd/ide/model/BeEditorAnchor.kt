// Stand-in for the IDE's protocol model: a place in an editor's document.
package com.jetbrains.rd.ide.model

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)
