// Stand-in for the host API: the kinds of port configuration and their predicates (extension form).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortConfiguration {
  object GlobalForwarding : PortConfiguration()
  object PerClientDirectForwarding : PortConfiguration()
  object PerClientReversedForwarding : PortConfiguration()
  class UrlExposure(val exposedUrl: String) : PortConfiguration()
}

fun PortConfiguration.isGlobalForwardedPort(): Boolean = this is PortConfiguration.GlobalForwarding
fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = this is PortConfiguration.PerClientDirectForwarding
fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = this is PortConfiguration.PerClientReversedForwarding
fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.UrlExposure
