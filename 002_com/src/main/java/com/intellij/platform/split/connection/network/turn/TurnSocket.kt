package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import java.util.concurrent.ConcurrentHashMap

/** The socket a [TurnClient] talks through, with the channels bound on the TURN server to each peer. */
class TurnSocket(wrapper: IDatagramSocketWrapper) : IDatagramSocketWrapper by wrapper {
  val peersByChannel: MutableMap<Char, ChannelInfo> = ConcurrentHashMap()
}
