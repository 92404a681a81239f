package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Holds back the markup sent to one client while an operation runs. */
class BackendMarkupSuppressors {
  val globalSuppressor = Suppressor()

  /** The reasons markup is held back, each for as long as its lifetime lives. */
  class Suppressor {
    private val reasons = CopyOnWriteArrayList<String>()

    val isSuppressed: Boolean get() = reasons.isNotEmpty()

    fun suppress(lifetime: Lifetime, reason: String) {
      if (lifetime.onTerminationIfAlive { reasons.remove(reason) }) reasons.add(reason)
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors = session.service()
  }
}
