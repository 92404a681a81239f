// Stand-in for the host API (rd): a map whose entries can be watched, each for as long as it stands.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  /** Calls [handler] for each entry now and later, with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit)

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { entryLifetime, entry -> handler(entryLifetime, entry.key, entry.value) }
}
