// Stand-in for the IDE's protocol model: a command starts.
package com.jetbrains.rd.ide.model

data class RdPatchCmdDescriptorStart(val name: String, val groupId: RdCmdGroupId?, val projectId: RdProjectId)
