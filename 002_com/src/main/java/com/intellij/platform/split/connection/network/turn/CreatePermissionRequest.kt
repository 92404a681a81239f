package com.intellij.platform.split.connection.network.turn

import org.ice4j.TransportAddress
import org.ice4j.message.Message

/**
 * Updates the peer permissions after a successful CreatePermission response.
 * Returns the response message unchanged.
 */
internal class CreatePermissionRequest(
  private val turnClient: TurnClient,
  private val transportPeerAddress: TransportAddress,
) {
  suspend operator fun invoke(message: Message): Message {
    turnClient.updatePeerPermissions(transportPeerAddress)
    return message
  }
}
