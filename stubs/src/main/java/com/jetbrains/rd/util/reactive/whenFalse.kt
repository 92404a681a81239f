// Stand-in for the host API (rd): runs an action each time a boolean property becomes false, with a lifetime that ends when it turns true.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var whileFalse: LifetimeDefinition? = null
  advise(lifetime) { value ->
    if (!value && whileFalse == null) action(LifetimeDefinition(lifetime).also { whileFalse = it })
    if (value) whileFalse?.terminate().also { whileFalse = null }
  }
}
