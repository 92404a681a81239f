// Stand-in for the IDE's protocol model: the typing commands' group.
package com.jetbrains.rd.ide.model

class RdEdtGroupId : RdCmdGroupId()
