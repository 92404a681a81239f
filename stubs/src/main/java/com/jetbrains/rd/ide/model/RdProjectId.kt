// Stand-in for the IDE's protocol model: the id of a project shared with the frontend.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
