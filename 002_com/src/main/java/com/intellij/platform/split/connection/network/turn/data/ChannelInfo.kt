package com.intellij.platform.split.connection.network.turn.data

import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

/** A channel bound on the TURN server to [peerAddress]; null state until the server confirms the binding. */
class ChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
  val state: AtomicReference<ChannelState?> = AtomicReference(null)

  @Volatile
  private var expiresAtMillis: Long = 0

  /** A binding lasts ten minutes (RFC 8656); it is refreshed a minute before it ends. */
  val isRefreshRequired: Boolean
    get() = state.get() == ChannelState.ACTIVE && System.currentTimeMillis() >= expiresAtMillis - REFRESH_MARGIN_MILLIS

  fun updateChannelLifetimeFromNow() {
    expiresAtMillis = System.currentTimeMillis() + LIFETIME_MILLIS
  }

  private companion object {
    const val LIFETIME_MILLIS = 600_000L
    const val REFRESH_MARGIN_MILLIS = 60_000L
  }
}
