// Stand-in for the host API: the IDE's protocol model of one action (its id).
package com.jetbrains.rd.ide.model

data class ActionModel(val id: String)
