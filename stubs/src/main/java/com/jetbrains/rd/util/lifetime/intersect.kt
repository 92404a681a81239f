// Stand-in for the host API (rd): a lifetime that lasts while both of two lifetimes last.
package com.jetbrains.rd.util.lifetime

fun Lifetime.intersect(other: Lifetime): Lifetime {
  val both = createNested()
  other.onTermination { both.terminate() }
  return both
}
