// Stand-in for the host API (rd): advise on a property with its previous value beside the new one.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var previous: Maybe<T> = Maybe.None
  advise(lifetime) { current ->
    handler(previous, current)
    previous = Maybe.Just(current)
  }
}
