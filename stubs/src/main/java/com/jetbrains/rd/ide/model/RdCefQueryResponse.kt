// Stand-in for the IDE's protocol model: the answer to a cefQuery.
package com.jetbrains.rd.ide.model

abstract class RdCefQueryResponse
