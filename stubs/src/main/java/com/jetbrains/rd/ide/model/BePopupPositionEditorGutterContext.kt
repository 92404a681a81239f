// Stand-in for the IDE's protocol model: a popup anchored at a line of an editor's gutter.
package com.jetbrains.rd.ide.model

data class BePopupPositionEditorGutterContext(val line: Int, val parentId: TextControlId, val position: BePopupPosition?) : BePopupPositionContext()
