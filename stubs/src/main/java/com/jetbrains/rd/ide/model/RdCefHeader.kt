// Stand-in for the host API: the IDE's protocol model of one header of a resource request or response.
package com.jetbrains.rd.ide.model

data class RdCefHeader(val name: String, val value: String)
