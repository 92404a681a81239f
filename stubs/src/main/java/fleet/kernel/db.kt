// Stand-in for the host API (fleet kernel): the database bound to the caller, and waiting for a clock to be reached.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

fun db(): DB = checkNotNull(DbContext.current()) { "No database is bound" }.db

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** How long [await] waits, in milliseconds. */
@Volatile var clockAwaitTimeoutMillis: Long = 30_000

/** Suspends until the bound database has seen every change this clock has; throws after [clockAwaitTimeoutMillis]. */
suspend fun CompressedVectorClock.await() {
  val database = db()
  withTimeoutOrNull(clockAwaitTimeoutMillis) { database.clock.first { it.dominates(this@await) } }
    ?: throw TimedOutWaitingForClockException("Timed out waiting for $this")
}
