package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.message.Message

/**
 * Marks the bound channel as active after a successful ChannelBind response (sent with a nonce)
 * and refreshes its lifetime. Returns the response message unchanged.
 */
internal class ChannelBindWithNonceRequest(
  private val turnClient: TurnClient,
  private val channelNumber: Char,
  private val peerAddress: TransportAddress,
) {
  suspend operator fun invoke(message: Message): Message {
    val info: ChannelInfo = turnClient.getOrPutChannelInfo(
      channelNumber = channelNumber,
      socketAddress = peerAddress,
    )
    info.state.set(ChannelState.ACTIVE)
    info.updateChannelLifetimeFromNow()
    return message
  }
}
