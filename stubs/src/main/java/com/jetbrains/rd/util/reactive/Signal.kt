// Stand-in for the host API: (rd) a signal that calls its listeners with each value fired.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class Signal<T> : ISource<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.onTerminationIfAlive { listeners.remove(handler) }) listeners.add(handler)
  }

  fun fire(value: T) = listeners.forEach { it(value) }
}
