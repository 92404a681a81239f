// Stand-in for the host API: a client's patch engine, which collects changes into accumulating sessions.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdPatch
import kotlinx.coroutines.CompletableDeferred

open class PatchEngine {
  private val sessions = ArrayDeque<Session>()

  val hasActivePatch: Boolean get() = synchronized(sessions) { sessions.isNotEmpty() }

  val currentChangeScope: ChangeScope get() = synchronized(sessions) { sessions.last().changeScope }

  val currentSession: Session? get() = synchronized(sessions) { sessions.lastOrNull() }

  fun softAssertThereIsNoActivePatch(origin: String) {
    if (hasActivePatch) Logger.getInstance(PatchEngine::class.java).error(origin)
  }

  fun openAccumulatingSession(nested: Boolean, origin: String): Token {
    val session = Session(origin)
    synchronized(sessions) {
      check(nested || sessions.isEmpty()) { origin }
      sessions.addLast(session)
    }
    return Token(session)
  }

  fun openAccumulatingSession(nested: Boolean, origin: String, client: ClientAppSession): Token = openAccumulatingSession(nested, origin)

  fun closeCurrentSession(origin: String) {
    synchronized(sessions) { sessions.removeLastOrNull() }?.completed?.complete(Unit)
  }

  class Session(val origin: String) {
    val changeScope = ChangeScope()
    internal val completed = CompletableDeferred<Unit>()

    suspend fun awaitCompleted() = completed.await()

    fun buildPatchAndClear(): RdPatch = RdPatch(changeScope.changes.toList()).also { changeScope.changes.clear() }
  }

  inner class Token(val session: Session) : AutoCloseable {
    override fun close() {
      synchronized(sessions) { sessions.remove(session) }
      session.completed.complete(Unit)
    }
  }
}
