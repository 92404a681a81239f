// Stand-in for the host API (rd): a mutable map that tells its views of each entry put and removed.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.AbstractMap.SimpleImmutableEntry

class ViewableMap<K : Any, V : Any> private constructor(
  private val map: LinkedHashMap<K, V>
) : IViewableMap<K, V>, Map<K, V> by map {
  constructor() : this(LinkedHashMap())

  private class View<K, V>(val lifetime: Lifetime, val handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val entries = HashMap<K, LifetimeDefinition>()
  }

  private val views = ArrayList<View<K, V>>()

  private fun open(view: View<K, V>, key: K, value: V) {
    val entryLifetime = LifetimeDefinition(view.lifetime)
    view.entries[key] = entryLifetime
    view.handler(entryLifetime, SimpleImmutableEntry(key, value))
  }

  override fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val view = View(lifetime, handler)
    if (!lifetime.onTerminationIfAlive { views.remove(view) }) return
    views.add(view)
    for ((key, value) in map.toList()) open(view, key, value)
  }

  operator fun set(key: K, value: V) {
    put(key, value)
  }

  fun put(key: K, value: V): V? {
    val old = map.put(key, value)
    if (old == value) return old
    for (view in views.toList()) {
      view.entries.remove(key)?.terminate()
      open(view, key, value)
    }
    return old
  }

  fun remove(key: K): V? {
    if (!map.containsKey(key)) return null
    val old = map.remove(key)
    for (view in views.toList()) view.entries.remove(key)?.terminate()
    return old
  }

  override fun toString(): String = map.toString()
}
