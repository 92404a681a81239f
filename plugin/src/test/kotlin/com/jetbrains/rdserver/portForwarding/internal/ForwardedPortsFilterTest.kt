package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterPortsByDirection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  private val global = ForwardedPort(PortConfiguration.GlobalForwarding, 8080, 18080)
  private val direct = ForwardedPort(PortConfiguration.PerClientDirectForwarding, 3000, 13000)
  private val reversed = ForwardedPort(PortConfiguration.PerClientReversedForwarding, 13000, 3000)
  private val exposed = ForwardedPort(PortConfiguration.UrlExposure("https://example.test"), 8080, 8080)
  private val ports = listOf(global, direct, reversed, exposed)

  @Test
  fun `filters forwarded ports by direction and by port number`() {
    assertEquals(listOf(global, direct), ports.filterPortsByDirection(PortDirectionType.DIRECT))
    assertEquals(listOf(reversed), ports.filterPortsByDirection(PortDirectionType.REVERSED))
    assertEquals(listOf(global), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, 8080))
    assertEquals(listOf(reversed), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, 13000))
    assertEquals(listOf(direct), ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, 13000))
    assertEquals(emptyList<ForwardedPort>(), ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, 13000))
  }

  @Test
  fun `backend port matches direct targets and reversed counterparts, frontend port the other way round`() {
    assertEquals(listOf(direct, reversed), ports.filterBackendForwardedPorts(3000))
    assertEquals(listOf(direct, reversed), ports.filterFrontendForwardedPorts(13000))
    assertEquals(listOf(global), ports.filterBackendForwardedPorts(8080)) // the exposed port on 8080 is no forwarding
  }
}
