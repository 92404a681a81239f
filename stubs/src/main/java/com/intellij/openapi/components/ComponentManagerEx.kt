// Stand-in for the host API: a container whose services may be fetched from a coroutine.
package com.intellij.openapi.components

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("Cannot find service ${keyClass.name}")
}
