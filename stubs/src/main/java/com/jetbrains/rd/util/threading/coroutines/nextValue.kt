// Stand-in for the host API (rd): wait for a watched value that meets a condition.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.flow.first

/** Suspends until the value (the current one or a later one) meets [condition], and returns it. */
suspend fun <T> IPropertyView<T>.nextValue(condition: (T) -> Boolean): T = asFlow().first(condition)
