package com.intellij.platform.split.connection.config.timeouts

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The connection layer's time limits. */
object ConnectionTimeouts {
  /** How long a terminating connection may take to finish its work before it is cancelled. */
  val terminationTimeout: Property<Duration> = Property(5.seconds)

  /** How long connecting may take before it fails: the first creator's transport must be ready by then. */
  val connectTimeout: Property<Duration> = Property(30.seconds)

  /** How long a new transport waits for the peer's ready response. */
  val readyTimeout: Property<Duration> = Property(10.seconds)

  /** How long a connection may stay silent before it counts as lost. */
  var connectionIdleTimeout: Duration = 30.seconds

  /** The time between two pings. */
  var pingsInterval: Duration = 1.seconds

  /** How long a replaced transport lives on before its lifetime ends. */
  var transportLifetimeTerminationDelay: Duration = 5.seconds
}
