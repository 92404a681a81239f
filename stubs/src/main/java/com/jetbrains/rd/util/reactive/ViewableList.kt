// Stand-in for the host API (rd): a mutable list that tells its listeners of each element added, removed or replaced.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class ViewableList<T : Any> : AbstractMutableList<T>() {
  /** One change at [index]: [oldValue] is null for an addition, [newValue] null for a removal. */
  class Event<T>(val index: Int, val oldValue: T?, val newValue: T?)

  private val list = ArrayList<T>()
  private val listeners = CopyOnWriteArrayList<(Event<T>) -> Unit>()

  override val size: Int get() = list.size
  override fun get(index: Int): T = list[index]

  override fun add(index: Int, element: T) {
    list.add(index, element)
    fire(Event(index, null, element))
  }

  override fun removeAt(index: Int): T = list.removeAt(index).also { fire(Event(index, it, null)) }

  override fun set(index: Int, element: T): T = list.set(index, element).also { fire(Event(index, it, element)) }

  /** Calls [handler] with an addition for each element there now, then with each change while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit) {
    if (!lifetime.onTerminationIfAlive { listeners.remove(handler) }) return
    list.toList().forEachIndexed { index, element -> handler(Event(index, null, element)) }
    listeners.add(handler)
  }

  private fun fire(event: Event<T>) = listeners.forEach { it(event) }
}
