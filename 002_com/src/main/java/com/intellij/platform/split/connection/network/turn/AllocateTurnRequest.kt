package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

/**
 * Activates the TurnClient allocation from a successful Allocate response.
 * Returns the response message unchanged.
 */
internal class AllocateTurnRequest(private val turnClient: TurnClient) {
  suspend operator fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)
    return message
  }
}
