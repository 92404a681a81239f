// Stand-in for the host API: typed service look-up on a container.
package com.intellij.openapi.components

inline fun <reified T : Any> ComponentManager.service(): T =
  getService(T::class.java) ?: throw IllegalStateException("Cannot find service ${T::class.java.name}")

inline fun <reified T : Any> ComponentManager.serviceOrNull(): T? = getService(T::class.java)

/** The application service of [T]. */
inline fun <reified T : Any> service(): T =
  com.intellij.openapi.application.ApplicationManager.getApplication().getService(T::class.java)
    ?: throw IllegalStateException("Cannot find service ${T::class.java.name}")
