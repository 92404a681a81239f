// Stand-in for the host API: a licence server's answer to a free licence request.
package com.jetbrains.ls.responses

class ObtainFreeLicenseResponse(message: String?) : AbstractResponse(message)
