package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/**
 * A port row's status and the icon shown for it
 */
class PortForwardingStatusProperty {
  val status: Property<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: Property<Icon> = Property(PortForwardingStatus.Pending.defaultIcon)
}
