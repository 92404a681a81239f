// Stand-in for the host API: (rd) a named log, writing to standard error.
package com.jetbrains.rd.util

open class ILog(val name: String) {
  fun log(level: String, message: Any?, throwable: Throwable?) {
    System.err.println("$level [$name] ${message ?: ""}")
    throwable?.printStackTrace()
  }
}

fun ILog.error(message: Any?, throwable: Throwable? = null) = log("ERROR", message, throwable)
