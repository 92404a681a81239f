// Stand-in for the IDE's protocol model: the frontend asks to undo or redo, with the stack sizes it sees (the editor's first, then each file's).
package com.jetbrains.rd.ide.model

class RdUndoRedoRequest(
  val isUndo: Boolean,
  val fileIds: List<RdFileId>,
  val fileEditorId: String?,
  val undoStackSizes: List<Int>,
  val redoStackSizes: List<Int>,
) : RdAbstractUndoRequest()
