// Stand-in for the IDE's protocol model: a group named by a string.
package com.jetbrains.rd.ide.model

data class RdStringGroupId(val id: String) : RdCmdGroupId()
