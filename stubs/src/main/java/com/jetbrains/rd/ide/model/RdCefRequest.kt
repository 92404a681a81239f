// Stand-in for the host API: the IDE's protocol model of a page's resource request.
package com.jetbrains.rd.ide.model

data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)
