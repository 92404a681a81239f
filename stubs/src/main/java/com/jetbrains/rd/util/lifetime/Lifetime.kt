// Stand-in for the host API: the rd lifetime, a scope whose terminations run in reverse order when it ends.
package com.jetbrains.rd.util.lifetime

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
