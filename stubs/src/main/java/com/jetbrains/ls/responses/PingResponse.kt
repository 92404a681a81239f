// Stand-in for the host API: a floating licence server's answer to a ping.
package com.jetbrains.ls.responses

class PingResponse(message: String?) : AbstractFloatingResponse(message)
