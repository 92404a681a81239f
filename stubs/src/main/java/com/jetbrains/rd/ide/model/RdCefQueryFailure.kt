// Stand-in for the IDE's protocol model: a cefQuery that failed.
package com.jetbrains.rd.ide.model

class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
