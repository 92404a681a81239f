package com.jetbrains.rdserver.unattendedHost.connection

import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec
import java.net.InetAddress

/** The unattended host's mode: on or off, and the address and port it was started for. */
class UnattendedModeManagerImpl {
  @Volatile private var unattendedMode = false
  @Volatile private var address: InetAddress? = null
  @Volatile private var port: PortSpec? = null

  fun setUnattendedMode(value: Boolean) {
    unattendedMode = value
  }

  fun initUnattendedMode(address: InetAddress?, port: PortSpec) {
    check(unattendedMode) { "The unattended mode is off" }
    this.address = address
    this.port = port
  }

  /** The link a client connects to, once the mode is initialised. */
  fun remoteDevDirectLink(): String? {
    val port = port as? FixedPort ?: return null
    return "tcp://${(address ?: InetAddress.getLoopbackAddress()).hostAddress}:${port.port}"
  }

  companion object {
    private val instance = UnattendedModeManagerImpl()

    /** Whether the host trusts every project it opens. */
    @JvmStatic var shouldTrustAllProjects: Boolean = false

    @JvmStatic fun getInstance(): UnattendedModeManagerImpl = instance

    /** "true"/"false" in any case, or a number (0 is false); null for anything else. */
    @JvmStatic fun toBooleanWithNumerics(value: String?): Boolean? {
      val text = value?.trim() ?: return null
      return text.lowercase().toBooleanStrictOrNull() ?: text.toIntOrNull()?.let { it != 0 }
    }
  }
}
