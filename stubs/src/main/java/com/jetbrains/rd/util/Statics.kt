// Stand-in for the host API (rd): a stack of process-wide instances of one type; the last pushed is in force until closed.
package com.jetbrains.rd.util

import kotlin.reflect.KClass

class Statics<T : Any> private constructor() {
  private val stack = ArrayList<T>()

  fun push(value: T): AutoCloseable {
    synchronized(stack) { stack.add(value) }
    return AutoCloseable { synchronized(stack) { stack.remove(value) } }
  }

  companion object {
    private val all = java.util.concurrent.ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.computeIfAbsent(type) { Statics<T>() } as Statics<T>
  }
}
