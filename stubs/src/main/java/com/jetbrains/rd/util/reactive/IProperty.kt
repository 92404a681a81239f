// Stand-in for the host API (rd): a value that can be read, set and watched.
package com.jetbrains.rd.util.reactive

interface IProperty<T> : IPropertyView<T> {
  fun set(newValue: T)
}
