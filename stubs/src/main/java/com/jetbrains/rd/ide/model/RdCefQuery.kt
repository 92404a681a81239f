// Stand-in for the IDE's protocol model: a cefQuery message sent by a page on the frontend.
package com.jetbrains.rd.ide.model

class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)
