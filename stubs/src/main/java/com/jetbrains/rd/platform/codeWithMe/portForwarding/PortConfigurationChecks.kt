// Stand-in for the host API: the port configuration predicates in the plain-function form some callers use.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean = configuration.isGlobalForwardedPort()
fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean = configuration.isPerClientDirectForwardedPort()
fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean = configuration.isPerClientReversedForwardedPort()
fun isExposedPort(configuration: PortConfiguration): Boolean = configuration.isExposedPort()
