// Stand-in for the host API: the rd lifetime, a scope whose terminations run in reverse order when it ends.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

enum class LifetimeStatus { Alive, Terminating, Terminated }

abstract class Lifetime {
  abstract val status: LifetimeStatus

  /** Adds [action] to run on termination and returns true, or returns false when the lifetime has already ended. */
  abstract fun onTerminationIfAlive(action: () -> Unit): Boolean

  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun onTermination(closeable: AutoCloseable) = onTermination { closeable.close() }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  /** Runs [opening] and [closing] on its result when this lifetime ends; throws when this lifetime is not alive. */
  fun <T> bracketOrThrow(opening: () -> T, closing: (T) -> Unit): T {
    if (status != LifetimeStatus.Alive) throw java.util.concurrent.CancellationException("Lifetime is not alive")
    val result = opening()
    if (!onTerminationIfAlive { closing(result) }) {
      closing(result)
      throw java.util.concurrent.CancellationException("Lifetime ended while opening")
    }
    return result
  }

  /** Runs [opening] while alive and [closing] on its result when this lifetime ends; returns that result, or null when not alive. */
  fun <T> bracketIfAliveEx(opening: () -> T, closing: (T) -> Unit): T? {
    if (status != LifetimeStatus.Alive) return null
    val result = opening()
    if (!onTerminationIfAlive { closing(result) }) closing(result)
    return result
  }

  fun <T> bracketIfAlive(opening: () -> T, closing: () -> Unit): T? = bracketIfAliveEx(opening) { closing() }

  /** A coroutine scope that is cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope
    get() = CoroutineScope(SupervisorJob()).also { scope -> onTermination { scope.cancel() } }

  companion object {
    @JvmStatic val Eternal: Lifetime = object : Lifetime() {
      override val status get() = LifetimeStatus.Alive
      override fun onTerminationIfAlive(action: () -> Unit) = true
      override fun toString() = "Eternal"
    }
  }
}

val Lifetime.isAlive: Boolean get() = status == LifetimeStatus.Alive
val Lifetime.isNotAlive: Boolean get() = !isAlive
