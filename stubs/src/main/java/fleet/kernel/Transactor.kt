// Stand-in for the host API (fleet kernel): the coroutine-context element of the kernel that writes to the database.
package fleet.kernel

import kotlin.coroutines.CoroutineContext

class Transactor : CoroutineContext.Element {
  override val key: CoroutineContext.Key<*> get() = Key

  companion object Key : CoroutineContext.Key<Transactor>
}
