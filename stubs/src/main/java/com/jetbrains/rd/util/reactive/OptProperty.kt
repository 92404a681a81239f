// Stand-in for the host API (rd): a property that may have no value yet.
package com.jetbrains.rd.util.reactive

class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  @Volatile override var valueOrNull: T? = initial
    private set

  override fun set(newValue: T) {
    valueOrNull = newValue
  }
}
