// Stand-in for the host API: a licence server's answer to an anonymous trial request.
package com.jetbrains.ls.responses

class ObtainAnonTrialResponse(message: String?) : AbstractResponse(message)
