// Stand-in for the host API: (rd) runs a handler for each non-null value with a lifetime that ends when the value changes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: LifetimeDefinition? = null
  lifetime.onTermination { current?.terminate() }
  advise(lifetime) { value ->
    current?.terminate()
    current = value?.let { LifetimeDefinition(lifetime).also { nested -> handler(nested, it) } }
  }
}
