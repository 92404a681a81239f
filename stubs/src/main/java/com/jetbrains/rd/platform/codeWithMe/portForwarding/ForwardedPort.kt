// Stand-in for the host API: a forwarded port (its configuration, the target port, the counterpart port, how it is shown, and whether the IDE opened it for itself).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

open class ForwardedPort(val configuration: PortConfiguration, val targetPortNumber: Int, val counterpartPortNumber: Int) {
  val presentation = PortPresentation()
  var isInternal: Boolean = false
}
