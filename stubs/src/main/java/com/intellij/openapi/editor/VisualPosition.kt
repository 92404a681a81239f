// Stand-in for the host API: a position on an editor's screen, by visual line and column.
package com.intellij.openapi.editor

data class VisualPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansRight: Boolean = false)
