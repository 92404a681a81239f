// Stand-in for the IDE's protocol model: a click on a console link.
package com.jetbrains.rd.ide.model

data class FilterNavigationRequest(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)
