// Stand-in for the host API (rd): a value that can be read and watched.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IPropertyView<out T> {
  val value: T

  /** Calls [handler] with the current value and with each new one while [lifetime] is alive. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}
