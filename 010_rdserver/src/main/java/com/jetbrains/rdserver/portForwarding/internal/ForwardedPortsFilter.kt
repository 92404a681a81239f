package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    val filteredPorts = ArrayList<ForwardedPort>()

    forEach { port ->
      if (port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort()) {
        filteredPorts.add(port)
      }
    }

    return filteredPorts
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    val filteredPorts = ArrayList<ForwardedPort>()

    forEach { port ->
      if (port.configuration.isPerClientReversedForwardedPort()) {
        filteredPorts.add(port)
      }
    }

    return filteredPorts
  }

  /**
   * Filter ports by their target port number and direction.
   *
   * @receiver Ports to filter.
   * @param portDirectionType The directionality of port forwarding.
   * @param targetPortNumber The port forwarding target port number.
   *
   * @return List of filtered ports.
   */
  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> {
        filterDirectPortsByTargetPortNumber(targetPortNumber)
      }
      PortDirectionType.REVERSED -> {
        filterReversePortsByTargetPortNumber(targetPortNumber)
      }
    }
  }

  /**
   * Filter ports by their counterpart port number and direction.
   *
   * @receiver Ports to filter.
   * @param portDirectionType The directionality of port forwarding.
   * @param counterpartPortNumber The port forwarding counterpart port number.
   *
   * @return List of filtered ports.
   */
  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> {
        filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      }
      PortDirectionType.REVERSED -> {
        filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
      }
    }
  }

  /**
   * Filter forwarded ports that are associated with a port in the backend:
   * direct ports by target port number and reversed ports by counterpart port number.
   *
   * @receiver Ports to filter.
   * @param portNumber The port number of the backend port.
   *
   * @return List of filtered ports.
   */
  fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    val directPorts = filterDirectPortsByTargetPortNumber(portNumber)
    val reversePorts = filterReversePortsByCounterpartPortNumber(portNumber)

    return directPorts + reversePorts
  }

  /**
   * Filter forwarded ports that are associated with a port in the frontend:
   * direct ports by counterpart port number and reversed ports by target port number.
   *
   * @receiver Ports to filter.
   * @param portNumber The port number of the frontend port.
   *
   * @return List of filtered ports.
   */
  fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    val directPorts = filterDirectPortsByCounterpartPortNumber(portNumber)
    val reversePorts = filterReversePortsByTargetPortNumber(portNumber)

    return directPorts + reversePorts
  }

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int
  ): List<ForwardedPort> {
    val filteredPorts = ArrayList<ForwardedPort>()

    forEach { port ->
      if ((port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort()) && port.targetPortNumber == targetPortNumber) {
        filteredPorts.add(port)
      }
    }

    return filteredPorts
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    val filteredPorts = ArrayList<ForwardedPort>()

    forEach { port ->
      if ((port.configuration.isGlobalForwardedPort() || port.configuration.isPerClientDirectForwardedPort()) && port.counterpartPortNumber == counterpartPortNumber) {
        filteredPorts.add(port)
      }
    }

    return filteredPorts
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int
  ): List<ForwardedPort> {
    val filteredPorts = ArrayList<ForwardedPort>()

    forEach { port ->
      if (port.configuration.isPerClientReversedForwardedPort() && port.targetPortNumber == targetPortNumber) {
        filteredPorts.add(port)
      }
    }

    return filteredPorts
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    val filteredPorts = ArrayList<ForwardedPort>()

    forEach { port ->
      if (port.configuration.isPerClientReversedForwardedPort() && port.counterpartPortNumber == counterpartPortNumber) {
        filteredPorts.add(port)
      }
    }

    return filteredPorts
  }
}
