// Stand-in for the host API: a licence server's answer to a trial request.
package com.jetbrains.ls.responses

class ObtainTrialResponse(message: String?) : AbstractResponse(message)
