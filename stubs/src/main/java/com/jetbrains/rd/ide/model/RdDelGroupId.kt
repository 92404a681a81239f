// Stand-in for the IDE's protocol model: the deleting commands' group.
package com.jetbrains.rd.ide.model

class RdDelGroupId : RdCmdGroupId()
