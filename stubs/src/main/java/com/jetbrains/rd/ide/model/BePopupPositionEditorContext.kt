// Stand-in for the IDE's protocol model: a popup anchored at an editor's caret.
package com.jetbrains.rd.ide.model

data class BePopupPositionEditorContext(val textControlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()
