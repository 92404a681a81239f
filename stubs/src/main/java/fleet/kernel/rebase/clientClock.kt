// Stand-in for the host API (fleet kernel): the clock of the changes a client's database has seen.
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DB
import fleet.util.CompressedVectorClock

/** A database's clock, in the form sent over RPC by [compressed]. */
class ClientClock(private val clock: CompressedVectorClock) {
  fun compressed(): CompressedVectorClock = clock
}

val DB.clientClock: ClientClock? get() = ClientClock(clock.value)
