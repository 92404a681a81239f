// Stand-in for the host API: the open projects, and the default project that holds the default settings.
package com.intellij.openapi.project

import java.util.concurrent.ConcurrentHashMap

abstract class ProjectManager {
  abstract val defaultProject: Project

  companion object {
    private val instance: ProjectManager = object : ProjectManager() {
      override val defaultProject: Project = object : Project {
        private val services = ConcurrentHashMap<Class<*>, Any>()
        override val name: String get() = "Default"
        override val isDisposed: Boolean get() = false
        override fun <T : Any> getService(serviceClass: Class<T>): T? =
          serviceClass.cast(services.computeIfAbsent(serviceClass) { it.getDeclaredConstructor().apply { isAccessible = true }.newInstance() })
      }
    }

    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
