// Stand-in for the host API (rd): a property that tells its listeners of each change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

open class Property<T>(initial: T) : IProperty<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  @Volatile private var current: T = initial

  /** Each new value, without the current one. */
  val change = Signal<T>()

  override var value: T
    get() = current
    set(newValue) = set(newValue)

  override fun set(newValue: T) {
    if (newValue == current) return
    current = newValue
    listeners.forEach { it(newValue) }
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.onTerminationIfAlive { listeners.remove(handler) }) return
    listeners.add(handler)
    handler(value)
  }
}
