// Stand-in for the host API: a disposable that ends with a lifetime.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

/** A disposable whose disposal ends a lifetime nested in this one, and which is disposed when this one ends. */
fun Lifetime.createNestedDisposable(): Disposable {
  val nested = createNested()
  val disposable = Disposable { nested.terminate() }
  nested.onTermination { Disposer.dispose(disposable) }
  return disposable
}
