// Stand-in for the host API (rhizome db): the database a coroutine or thread works with, and its clock of seen changes.
package com.jetbrains.rhizomedb

import fleet.util.CompressedVectorClock
import kotlinx.coroutines.flow.MutableStateFlow

/** A database: here only the clock of the changes it has seen from each replica. */
class DB {
  val clock = MutableStateFlow(CompressedVectorClock(emptyMap()))
}

class DbContext(val db: DB) {
  companion object {
    private val bound = ThreadLocal<DbContext?>()

    /** The context bound to this thread, or null. */
    @JvmStatic fun current(): DbContext? = bound.get()

    @JvmStatic fun isBound(): Boolean = bound.get() != null

    /** Runs [action] with [context] bound to this thread. */
    @JvmStatic fun <T> withContext(context: DbContext, action: () -> T): T {
      val previous = bound.get()
      bound.set(context)
      try { return action() } finally { bound.set(previous) }
    }
  }
}
