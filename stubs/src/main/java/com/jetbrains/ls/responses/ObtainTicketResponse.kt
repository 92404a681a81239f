// Stand-in for the host API: a floating licence server's answer to a ticket request.
package com.jetbrains.ls.responses

class ObtainTicketResponse(message: String?) : AbstractFloatingResponse(message)
