// Stand-in for the host API (rd): a property that may have no value yet, settable.
package com.jetbrains.rd.util.reactive

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(newValue: T)
}
