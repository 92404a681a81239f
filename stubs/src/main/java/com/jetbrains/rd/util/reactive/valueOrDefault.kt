// Stand-in for the host API (rd): the value of an optional property, or a default while it has none.
package com.jetbrains.rd.util.reactive

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default
