// Stand-in for the IDE's protocol model: the group of the commands that change one file.
package com.jetbrains.rd.ide.model

data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()
