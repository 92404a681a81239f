// Stand-in for the host API: the front end's session with the application, bound to the protocol it came over.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.Protocol
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope

class FrontendClientAppSession(
  override val clientId: ClientId,
  val application: ApplicationImpl,
  val protocol: Protocol,
) : ClientAppSession {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private var componentsRegistered = false

  override val name: String get() = clientId.value
  override val isController: Boolean get() = true
  override val isOwner: Boolean get() = false
  override val isRemote: Boolean get() = false
  override val isDisposed: Boolean get() = protocol.lifetime.status != com.jetbrains.rd.util.lifetime.LifetimeStatus.Alive
  override val projectSessions: MutableList<ClientProjectSession> = CopyOnWriteArrayList()

  override fun <T : Any> getService(serviceClass: Class<T>): T? =
    if (!componentsRegistered) null
    else serviceClass.cast(services.computeIfAbsent(serviceClass) { it.getDeclaredConstructor().apply { isAccessible = true }.newInstance() })

  /** Makes the session's services available. */
  fun registerComponents() {
    componentsRegistered = true
  }

  /** Creates the session's services ahead of their first use, in [scope]; here each is created on first use. */
  fun preloadServices(scope: CoroutineScope) = Unit
}

/** The front end's session with [project], inside [appSession]. */
class FrontendClientProjectSession(override val appSession: FrontendClientAppSession, override val project: Project) : ClientProjectSession {
  override val isDisposed: Boolean get() = appSession.isDisposed
  override fun <T : Any> getService(serviceClass: Class<T>): T? = appSession.getService(serviceClass)
}

fun ClientId.createAppSession(application: ApplicationImpl, protocol: Protocol): FrontendClientAppSession =
  FrontendClientAppSession(this, application, protocol)

fun FrontendClientAppSession.createDefaultProjectSession(): FrontendClientProjectSession =
  FrontendClientProjectSession(this, ProjectManager.getInstance().defaultProject).also { projectSessions.add(it) }
