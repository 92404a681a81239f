// Stand-in for the IDE's protocol model: a popup anchored at a place in an editor.
package com.jetbrains.rd.ide.model

data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()
