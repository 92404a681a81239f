// Stand-in for the host API (rd): runs an action each time a boolean property becomes true, with a lifetime that ends when it turns false.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var whileTrue: LifetimeDefinition? = null
  advise(lifetime) { value ->
    if (value && whileTrue == null) action(LifetimeDefinition(lifetime).also { whileTrue = it })
    if (!value) whileTrue?.terminate().also { whileTrue = null }
  }
}
