// Stand-in for the host API: an immutable pair of two values.
package com.intellij.openapi.util

open class Pair<A, B>(@JvmField val first: A, @JvmField val second: B) {
  fun getFirst(): A = first

  fun getSecond(): B = second
}
