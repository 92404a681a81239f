// Stand-in for the IDE's protocol model: an undo or redo performed in an editor.
package com.jetbrains.rd.ide.model

data class RdUndoGroupId(val textControlId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()
