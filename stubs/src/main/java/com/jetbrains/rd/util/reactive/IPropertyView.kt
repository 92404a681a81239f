// Stand-in for the host API (rd): a value that can be read and watched.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

interface IPropertyView<out T> {
  val value: T

  /** Calls [handler] with the current value and with each new one while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)

  /** Calls [handler] for each value with a lifetime that ends when the next value comes or [lifetime] ends. */
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    var current: LifetimeDefinition? = null
    advise(lifetime) { value ->
      current?.terminate()
      current = LifetimeDefinition(lifetime).also { handler(it, value) }
    }
  }

  /** The current value and each new one, as a flow. */
  fun asFlow(): Flow<T> = callbackFlow {
    val collecting = LifetimeDefinition()
    advise(collecting) { trySend(it) }
    awaitClose { collecting.terminate() }
  }
}
