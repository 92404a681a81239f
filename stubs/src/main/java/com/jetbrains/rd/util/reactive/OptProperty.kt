// Stand-in for the host API (rd): a property that may have no value yet; its listeners hear the value once set and each new one.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  @Volatile override var valueOrNull: T? = initial
    private set

  override fun set(newValue: T) {
    if (newValue == valueOrNull) return
    valueOrNull = newValue
    listeners.forEach { it(newValue) }
  }

  /** Calls [handler] with the value, if there is one, and with each new value while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.onTerminationIfAlive { listeners.remove(handler) }) return
    listeners.add(handler)
    valueOrNull?.let(handler)
  }
}
