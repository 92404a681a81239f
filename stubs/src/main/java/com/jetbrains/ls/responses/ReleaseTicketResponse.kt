// Stand-in for the host API: a floating licence server's answer to a ticket release.
package com.jetbrains.ls.responses

class ReleaseTicketResponse(message: String?) : AbstractFloatingResponse(message)
