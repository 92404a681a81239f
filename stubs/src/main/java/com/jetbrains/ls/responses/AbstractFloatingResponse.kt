// Stand-in for the host API: a floating licence server's answer.
package com.jetbrains.ls.responses

abstract class AbstractFloatingResponse(message: String?) : AbstractResponse(message)
