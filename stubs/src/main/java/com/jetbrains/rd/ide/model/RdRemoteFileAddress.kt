// Stand-in for the IDE's protocol model: a file of the client's file system, as the backend addresses it.
package com.jetbrains.rd.ide.model

data class RdRemoteFileAddress(val path: String)
