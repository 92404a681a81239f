package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.Logger

internal object LoggerHolder {
  val logger: Logger = Logger.getInstance(TransportCreatorHub::class.java)
}
