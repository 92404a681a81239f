// Stand-in for the host API: a floating licence server's answer to a request to prolong a ticket.
package com.jetbrains.ls.responses

class ProlongTicketResponse(message: String?) : AbstractFloatingResponse(message)
