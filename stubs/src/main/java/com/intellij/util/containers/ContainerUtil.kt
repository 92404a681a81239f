// Stand-in for the host API: the platform's container factory (the members the project calls).
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

object ContainerUtil {
  @JvmStatic
  fun <T, V> map(collection: Collection<T>, mapping: java.util.function.Function<in T, out V>): List<V> = collection.map { mapping.apply(it) }

  @JvmStatic
  fun <T> filter(collection: Collection<T>, condition: java.util.function.Predicate<in T>): List<T> = collection.filter { condition.test(it) }

  @JvmStatic
  fun <T> filter(array: Array<T>, condition: java.util.function.Predicate<in T>): List<T> = array.filter { condition.test(it) }

  @JvmStatic
  fun <T> exists(iterable: Iterable<T>, condition: java.util.function.Predicate<in T>): Boolean = iterable.any { condition.test(it) }

  @JvmStatic
  fun <T> find(iterable: Iterable<T>, condition: java.util.function.Predicate<in T>): T? = iterable.firstOrNull { condition.test(it) }

  @JvmStatic
  fun <T> createConcurrentList(): ConcurrentList<T> = object : ConcurrentList<T>, MutableList<T> by CopyOnWriteArrayList<T>() {}
}
