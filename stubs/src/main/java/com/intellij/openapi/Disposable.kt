// Stand-in for the host API: something that releases what it holds when disposed.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
