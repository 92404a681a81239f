// Stand-in for the host API: the clients' sessions known to the application.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.ConcurrentHashMap

object ClientSessionsManager {
  private val appSessions = ConcurrentHashMap<ClientId, ClientAppSession>()

  /** What the host does when a client connects. */
  @JvmStatic fun registerAppSession(session: ClientAppSession) {
    appSessions[session.clientId] = session
  }

  @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions[clientId]
}
