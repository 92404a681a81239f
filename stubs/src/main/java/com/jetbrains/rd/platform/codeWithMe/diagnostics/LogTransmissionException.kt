// Stand-in for the host API: logs could not be got from a client.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

class LogTransmissionException(message: String) : Exception(message)
