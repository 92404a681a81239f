// Stand-in for the IDE's protocol model: the id of a file shared with the frontend.
package com.jetbrains.rd.ide.model

data class RdFileId(val value: Int)
