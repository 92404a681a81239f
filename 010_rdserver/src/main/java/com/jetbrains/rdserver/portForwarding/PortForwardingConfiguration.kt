package com.jetbrains.rdserver.portForwarding

object PortForwardingConfiguration {
  val validPortsRange: IntRange = 1..65535
}
