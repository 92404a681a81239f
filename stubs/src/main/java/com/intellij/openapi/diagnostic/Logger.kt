// Stand-in for the host API: the IDE platform's logger, writing to standard error.
package com.intellij.openapi.diagnostic

open class Logger(private val name: String) {
  open val isDebugEnabled: Boolean get() = System.getProperty("suite.debug") != null
  open val isTraceEnabled: Boolean get() = System.getProperty("suite.trace") != null

  private fun write(level: String, message: Any?, t: Throwable?) {
    System.err.println("$level [$name] ${message ?: ""}")
    t?.printStackTrace()
  }

  open fun trace(message: String?) { if (isTraceEnabled) write("TRACE", message, null) }
  open fun trace(t: Throwable?) { if (isTraceEnabled) write("TRACE", null, t) }
  @JvmOverloads open fun debug(message: String?, t: Throwable? = null) { if (isDebugEnabled) write("DEBUG", message, t) }
  open fun debug(t: Throwable?) { debug(null, t) }
  @JvmOverloads open fun info(message: String?, t: Throwable? = null) = write("INFO", message, t)
  open fun info(t: Throwable?) = info(null, t)
  @JvmOverloads open fun warn(message: String?, t: Throwable? = null) = write("WARN", message, t)
  open fun warn(t: Throwable?) = warn(null, t)
  @JvmOverloads open fun error(message: String?, t: Throwable? = null) = write("ERROR", message, t)
  open fun error(t: Throwable?) = error(null, t)

  companion object {
    @JvmStatic fun getInstance(name: String): Logger = Logger(name)
    @JvmStatic fun getInstance(type: Class<*>): Logger = Logger(type.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.debug(message: () -> String) { if (isDebugEnabled) debug(message()) }

inline fun Logger.trace(message: () -> String) { if (isTraceEnabled) trace(message()) }

inline fun <T> Logger.getOrLogException(block: () -> T): T? =
  try { block() } catch (e: Exception) { error(e); null }

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
