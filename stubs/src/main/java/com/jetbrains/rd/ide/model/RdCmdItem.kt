// Stand-in for the IDE's protocol model: a command boundary or undoable action streamed to the frontend.
package com.jetbrains.rd.ide.model

data class RdCmdItem(val descriptor: Any) : RdPatchItem()
