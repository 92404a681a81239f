// Stand-in for the host API: something that produces a value on request.
package com.intellij.util

fun interface Producer<T> {
  fun produce(): T
}
