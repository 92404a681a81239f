package com.jetbrains.rdserver.common

import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec

object RemoteConstants {
  /** The port the unattended host listens on when no port option is given. */
  @JvmField val DEFAULT_PORT: PortSpec = FixedPort(7777)
}
