package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A remote client's session with the backend application: its identity, rights and services
 */
open class RemoteAppSessionImpl(
  override val clientId: ClientId,
  override val name: String,
  override val isController: Boolean,
  override val isOwner: Boolean,
) : ClientAppSession {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  override val isRemote: Boolean get() = true
  override val projectSessions: MutableList<ClientProjectSession> = CopyOnWriteArrayList()
  override val isDisposed: Boolean get() = false

  fun <T : Any> registerService(serviceClass: Class<T>, instance: T) {
    services[serviceClass] = instance
  }

  override fun <T : Any> getService(serviceClass: Class<T>): T? = services[serviceClass]?.let(serviceClass::cast)
}
