// Stand-in for the IDE's protocol model: a command ends.
package com.jetbrains.rd.ide.model

data class RdPatchCmdDescriptorFinish(val projectId: RdProjectId)
