// Stand-in for the host API: the IDE's protocol model of a resource request of a browser frame.
package com.jetbrains.rd.ide.model

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)
