// Stand-in for the IDE's protocol model: a group named by a number.
package com.jetbrains.rd.ide.model

data class RdIntGroupId(val id: Int) : RdCmdGroupId()
