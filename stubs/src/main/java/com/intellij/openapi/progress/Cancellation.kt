// Stand-in for the host API: a section of code that cancellation does not interrupt.
package com.intellij.openapi.progress

object Cancellation {
  private val nonCancelable = ThreadLocal.withInitial { 0 }

  /** Enters a non-cancellable section, left when the token is closed. */
  @JvmStatic fun withNonCancelableSection(): AutoCloseable {
    nonCancelable.set(nonCancelable.get() + 1)
    return AutoCloseable { nonCancelable.set(nonCancelable.get() - 1) }
  }
}
