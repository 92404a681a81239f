// Stand-in for the host API (rd): adds a value to a collection for as long as a lifetime lasts.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "Already added: $value" }
  if (lifetime.onTerminationIfAlive { remove(value) }) add(value)
}
