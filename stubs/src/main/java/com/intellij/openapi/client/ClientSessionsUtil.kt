// Stand-in for the host API: the session of the client the current thread works for, and walks over the sessions.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application

object ClientSessionsUtil {
  @JvmStatic fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: error("No session for ${ClientId.current}")

  @JvmStatic fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager.getAppSessions().filter { kind.matches(it) }.forEach(action)
  }
}
