// Stand-in for the host API: the registry of the clients' sessions known to the application; a session stays registered until it is unregistered.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project

class ClientSessionsManager {
  fun registerSession(disposable: Disposable, session: ClientAppSession) {
    registerAppSession(session)
  }

  private val projectSessions = java.util.concurrent.CopyOnWriteArrayList<ClientProjectSession>()

  /** Registers a project's session with this project's manager. */
  fun registerSession(disposable: Disposable, session: ClientProjectSession) {
    projectSessions.add(session)
  }

  companion object {
    private val appSessions = LinkedHashMap<ClientId, ClientAppSession>()

    /** What the host does when a client connects. */
    @JvmStatic fun registerAppSession(session: ClientAppSession) { synchronized(appSessions) { appSessions[session.clientId] = session } }

    @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? = synchronized(appSessions) { appSessions[clientId] }

    /** The application session registered last, or null when none is. */
    @JvmStatic fun getAppSession(): ClientAppSession? = synchronized(appSessions) { appSessions.values.lastOrNull() }

    @JvmStatic fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? =
      getAppSession(clientId)?.projectSessions?.firstOrNull { it.project == project }

    @JvmStatic fun getAppSessions(): List<ClientAppSession> = synchronized(appSessions) { appSessions.values.toList() }

    /** The sessions of [kind] with [project] open. */
    @JvmStatic fun getProjectSessions(project: com.intellij.openapi.project.Project, kind: ClientKind): List<ClientProjectSession> =
      getAppSessions().filter { kind.matches(it) }.flatMap { it.projectSessions }.filter { it.project == project }

    @JvmStatic fun unregister(session: ClientAppSession) { synchronized(appSessions) { appSessions.remove(session.clientId) } }
  }
}
