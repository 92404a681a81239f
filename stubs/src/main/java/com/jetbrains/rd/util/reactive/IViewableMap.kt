// Stand-in for the host API (rd): a map whose entries can be watched, each for as long as it stands.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  /** Calls [handler] for each entry now and later, with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit)

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { entryLifetime, entry -> handler(entryLifetime, entry.key, entry.value) }

  /** Tells of each entry added and removed while [lifetime] lasts. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = view(lifetime) { entryLifetime, key, value ->
    handler(AddRemove.Add, key, value)
    entryLifetime.onTermination { if (lifetime.isAlive) handler(AddRemove.Remove, key, value) }
  }
}
