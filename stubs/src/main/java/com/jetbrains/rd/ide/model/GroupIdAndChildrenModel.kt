// Stand-in for the host API: the IDE's protocol model of a group's children.
package com.jetbrains.rd.ide.model

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionModel>)
