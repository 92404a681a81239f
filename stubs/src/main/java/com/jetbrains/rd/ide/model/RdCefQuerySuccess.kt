// Stand-in for the IDE's protocol model: a cefQuery answered with a response.
package com.jetbrains.rd.ide.model

class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()
