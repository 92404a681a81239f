package com.intellij.platform.split.connection.config.timeouts

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The connection layer's time limits. */
object ConnectionTimeouts {
  /** How long a terminating connection may take to finish its work before it is cancelled. */
  val terminationTimeout: Property<Duration> = Property(5.seconds)
}
