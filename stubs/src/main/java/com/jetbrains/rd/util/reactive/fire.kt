// Stand-in for the host API (rd): fires a signal that carries no value.
package com.jetbrains.rd.util.reactive

fun Signal<Unit>.fire() = fire(Unit)
