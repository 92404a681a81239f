// Stand-in for the host API: disposes disposables, ending the lifetimes defined on them.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.WeakHashMap

object Disposer {
  private val lifetimes = WeakHashMap<Disposable, LifetimeDefinition>()

  /** The lifetime that ends when [disposable] is disposed through this object. */
  internal fun lifetimeOf(disposable: Disposable): LifetimeDefinition =
    synchronized(lifetimes) { lifetimes.getOrPut(disposable) { LifetimeDefinition() } }

  /** Disposes [child] when [parent] is disposed through this object. */
  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    lifetimeOf(parent).onTerminationIfAlive { dispose(child) }
  }

  /** A new disposable that releases nothing itself; what is registered on it is disposed with it. */
  @JvmStatic fun newDisposable(): Disposable = Disposable {}

  @JvmStatic fun dispose(disposable: Disposable) {
    disposable.dispose()
    synchronized(lifetimes) { lifetimes.remove(disposable) }?.terminate()
  }
}
