// Stand-in for the host API: a map from a key to a collection of values.
package com.intellij.util.containers

open class MultiMap<K, V> {
  private val map = LinkedHashMap<K, MutableCollection<V>>()

  operator fun get(key: K): Collection<V> = map[key] ?: emptyList()

  fun entrySet(): Set<Map.Entry<K, Collection<V>>> = map.entries

  fun putValue(key: K, value: V) {
    map.getOrPut(key) { ArrayList() }.add(value)
  }

  fun remove(key: K, value: V): Boolean {
    val values = map[key] ?: return false
    val removed = values.remove(value)
    if (values.isEmpty()) map.remove(key)
    return removed
  }

  fun isEmpty(): Boolean = map.isEmpty()
}
