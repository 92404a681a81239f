// Stand-in for the IDE's protocol model: the group a command merges with.
package com.jetbrains.rd.ide.model

abstract class RdCmdGroupId
