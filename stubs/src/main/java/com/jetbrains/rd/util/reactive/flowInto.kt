// Stand-in for the host API (rd): keeps a target map or property equal to a source while a lifetime lasts.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Mirrors each entry of this map into [target], as [transform] makes it, and removes it when the entry goes. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: ViewableMap<K, R>, transform: (V) -> R) {
  view(lifetime) { entryLifetime, entry ->
    target[entry.key] = transform(entry.value)
    entryLifetime.onTermination { target.remove(entry.key) }
  }
}

/** Sets [target] to this property's value and to each new one. */
fun <T> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) {
  advise(lifetime) { target.set(it) }
}

/** Sets [target] to this property's value and to each new one, as [transform] makes it. */
fun <T, R> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<R>, transform: (T) -> R) {
  advise(lifetime) { target.set(transform(it)) }
}
