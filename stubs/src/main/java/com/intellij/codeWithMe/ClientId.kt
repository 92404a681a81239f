// Stand-in for the host API: the identity of a client (the local user or a remote guest).
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmStatic val localId: ClientId = ClientId("Host")

    private val currentId = ThreadLocal.withInitial { localId }

    /** The client the current thread works for; the local one unless set. */
    @JvmStatic val current: ClientId get() = currentId.get()

    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()

    /** Runs [action] as the client [clientId]. */
    @JvmStatic fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try { return action() } finally { currentId.set(previous) }
    }

    /** The current client's id as a coroutine context element. */
    @JvmStatic fun coroutineContext(): kotlin.coroutines.CoroutineContext = ClientIdContextElement(current)

    /** Runs [action] with [clientId] as the current client of this thread. */
    @JvmStatic fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId ?: localId)
      try {
        return action()
      } finally {
        currentId.set(previous)
      }
    }
  }
}
