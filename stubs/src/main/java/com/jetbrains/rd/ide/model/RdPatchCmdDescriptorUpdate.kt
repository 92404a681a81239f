// Stand-in for the IDE's protocol model: a command's name and group id, when it finishes.
package com.jetbrains.rd.ide.model

data class RdPatchCmdDescriptorUpdate(val name: String, val groupId: RdCmdGroupId?, val projectId: RdProjectId)
