// Stand-in for the host API (rd): advise on the values of a property that are not null.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T : Any> IPropertyView<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) {
  advise(lifetime) { if (it != null) handler(it) }
}
