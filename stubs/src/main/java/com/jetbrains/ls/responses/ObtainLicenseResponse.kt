// Stand-in for the host API: a licence server's answer to a licence request.
package com.jetbrains.ls.responses

class ObtainLicenseResponse(message: String?) : AbstractResponse(message)
