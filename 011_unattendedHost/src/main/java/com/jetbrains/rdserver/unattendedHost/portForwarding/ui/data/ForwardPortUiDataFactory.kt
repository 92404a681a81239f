package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Makes the row of the port-forwarding tab that suits a forwarded port, filled from it
 */
object ForwardPortUiDataFactory {
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val uiData = when {
      port.configuration.isPerClientReversedForwardedPort() -> ForwardedReversePortUiData(lifetime, port)
      port.configuration.isExposedPort() -> ForwardedExposedPortUiData(lifetime, port)
      else -> ForwardedDirectPortUiData(lifetime, port)
    }
    uiData.reset()
    return uiData
  }
}
