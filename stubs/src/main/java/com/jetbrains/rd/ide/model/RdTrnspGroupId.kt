// Stand-in for the IDE's protocol model: an undo-transparent command's group.
package com.jetbrains.rd.ide.model

class RdTrnspGroupId : RdCmdGroupId()
