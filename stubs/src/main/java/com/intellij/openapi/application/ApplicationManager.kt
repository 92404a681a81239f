// Stand-in for the host API: access to the running application; here this JVM, headless when AWT is.
package com.intellij.openapi.application

import java.awt.GraphicsEnvironment
import kotlin.system.exitProcess

object ApplicationManager {
  private val application = object : com.intellij.openapi.util.UserDataHolderBase(), Application {
    override val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()
    override var isDisposed: Boolean = false
    override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
      isDisposed = true
      exitProcess(0)
    }
    private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()
    override fun <T : Any> getService(serviceClass: Class<T>): T? =
      serviceClass.cast(services.computeIfAbsent(serviceClass) { it.getDeclaredConstructor().apply { isAccessible = true }.newInstance() })
  }

  @JvmStatic fun getApplication(): Application = application
}
