// Stand-in for the host API: a forwarded port (its configuration, the target port and the counterpart port).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

open class ForwardedPort(val configuration: PortConfiguration, val targetPortNumber: Int, val counterpartPortNumber: Int)
