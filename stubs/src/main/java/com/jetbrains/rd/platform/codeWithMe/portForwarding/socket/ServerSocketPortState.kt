// Stand-in for the host API: the state of the server socket a forwarded port listens on.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

sealed class ServerSocketPortState {
  class Assigned(val port: Int) : ServerSocketPortState()
  class FailedToAssign(val reason: String) : ServerSocketPortState()
  object NotAssigned : ServerSocketPortState()
}
