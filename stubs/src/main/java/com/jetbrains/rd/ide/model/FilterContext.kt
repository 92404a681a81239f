// Stand-in for the IDE's protocol model: console text to filter.
package com.jetbrains.rd.ide.model

data class FilterContext(val text: String, val filterKind: FilterKind)
