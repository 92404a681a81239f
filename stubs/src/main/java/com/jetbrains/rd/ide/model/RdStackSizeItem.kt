// Stand-in for the IDE's protocol model: the undo and redo stack sizes of a file (or of the editor, with no file id); -1 when they differ from the frontend's.
package com.jetbrains.rd.ide.model

data class RdStackSizeItem(val fileId: RdFileId?, val undoStackSize: Int, val redoStackSize: Int) : RdPatchItem()
