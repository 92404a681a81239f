// Stand-in for the host API: a container of services (the application, a project, a client session).
package com.intellij.openapi.components

interface ComponentManager {
  fun <T : Any> getService(serviceClass: Class<T>): T?
  val isDisposed: Boolean
}
