package com.intellij.platform.split.connection.network.turn.data

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress

/** A relayed address allocated on the TURN server; its [lifetime] ends when it is replaced or deallocated. */
class Allocation(val relayedAddress: TransportAddress, val lifetime: LifetimeDefinition, lifetimeSeconds: Int) {
  @Volatile
  private var expiresAtMillis: Long = 0

  @Volatile
  private var refreshMarginMillis: Long = 0

  init {
    updateLifetime(lifetimeSeconds)
  }

  /** Refreshed a minute before it ends, or at half of a lifetime shorter than two minutes. */
  val isRefreshRequired: Boolean
    get() = System.currentTimeMillis() >= expiresAtMillis - refreshMarginMillis

  fun updateLifetime(seconds: Int) {
    refreshMarginMillis = minOf(60_000L, seconds * 500L)
    expiresAtMillis = System.currentTimeMillis() + seconds * 1000L
  }
}
