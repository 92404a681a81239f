// Stand-in for the host API: the registry of client sessions; a session stays registered until its disposable ends.
package com.intellij.openapi.client

import com.intellij.openapi.Disposable

class ClientSessionsManager {
  fun registerSession(disposable: Disposable, session: ClientAppSession) {
    synchronized(appSessions) { appSessions.add(session) }
  }

  companion object {
    private val appSessions = ArrayList<ClientAppSession>()

    /** The application session registered last, or null when none is. */
    @JvmStatic fun getAppSession(): ClientAppSession? = synchronized(appSessions) { appSessions.lastOrNull() }

    @JvmStatic fun unregister(session: ClientAppSession) { synchronized(appSessions) { appSessions.remove(session) } }
  }
}
