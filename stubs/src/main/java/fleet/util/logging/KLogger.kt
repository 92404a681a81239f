// Stand-in for the host API (fleet): a logger, writing through the IDE's logger.
package fleet.util.logging

import com.intellij.openapi.diagnostic.Logger
import kotlin.reflect.KClass

class KLogger(private val logger: Logger) {
  val isTraceEnabled: Boolean get() = logger.isTraceEnabled
  val isWarnEnabled: Boolean get() = true

  fun trace(message: String) = logger.trace(message)
  fun warn(t: Throwable, message: String) = logger.warn(message, t)
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(Logger.getInstance(owner.java))
}
