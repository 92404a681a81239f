package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * A remote client's session with a project; its services are made on first use, or all at once by [preloadServices]
 */
open class RemoteProjectSessionImpl(override val appSession: RemoteAppSessionImpl, override val project: Project) : ClientProjectSession {
  private val factories = ConcurrentHashMap<Class<*>, (ClientProjectSession) -> Any>()
  private val services = ConcurrentHashMap<Class<*>, Any>()

  override val isDisposed: Boolean get() = false

  fun <T : Any> registerService(serviceClass: Class<T>, factory: (ClientProjectSession) -> T) {
    factories[serviceClass] = factory
  }

  override fun <T : Any> getService(serviceClass: Class<T>): T? {
    val factory = factories[serviceClass] ?: return null
    return serviceClass.cast(services.computeIfAbsent(serviceClass) { factory(this) })
  }

  suspend fun preloadServices(scope: CoroutineScope) {
    factories.keys.map { scope.launch { getService(it) } }.forEach { it.join() }
  }
}
