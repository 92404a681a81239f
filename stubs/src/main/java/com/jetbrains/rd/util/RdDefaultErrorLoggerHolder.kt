// Stand-in for the host API: (rd) holds the log that errors go to by default.
package com.jetbrains.rd.util

object RdDefaultErrorLoggerHolder {
  private val defaultErrorLogger = ILog("rd")

  fun getDefaultErrorLogger(): ILog = defaultErrorLogger
}
