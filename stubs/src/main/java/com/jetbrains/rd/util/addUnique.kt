// Stand-in for the host API (rd): adds a value to a collection, or an entry to a map, for as long as a lifetime lasts.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "Already added: $value" }
  if (lifetime.onTerminationIfAlive { remove(value) }) add(value)
}

/** Puts [value] under [key] for as long as [lifetime] lasts. */
fun <K : Any, V : Any> ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(key !in this) { "Already added: $key" }
  if (lifetime.onTerminationIfAlive { remove(key) }) put(key, value)
}
