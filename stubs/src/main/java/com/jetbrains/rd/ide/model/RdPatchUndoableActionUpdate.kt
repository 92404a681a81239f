// Stand-in for the IDE's protocol model: an undoable action added to the current command.
package com.jetbrains.rd.ide.model

data class RdPatchUndoableActionUpdate(val type: String, val fileIds: List<RdFileId>?, val isGlobal: Boolean, val projectId: RdProjectId)
