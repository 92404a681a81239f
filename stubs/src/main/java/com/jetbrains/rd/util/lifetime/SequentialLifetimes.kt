// Stand-in for the host API (rd): lifetimes nested in a parent one after another; starting the next ends the one before.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun next(): LifetimeDefinition {
    current?.terminate()
    return LifetimeDefinition(parent).also { current = it }
  }
}
