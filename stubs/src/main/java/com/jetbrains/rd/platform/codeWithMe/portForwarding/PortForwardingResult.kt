// Stand-in for the host API: the outcome of a failed port-forwarding check.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortForwardingResult {
  data class PortOutOfValidRange(val portNumber: Int, val validRange: IntRange) : PortForwardingResult()
  data class PortAlreadyForwarded(val portNumber: Int) : PortForwardingResult()
  data class CyclicForwardingError(val portNumber: Int) : PortForwardingResult()
}
