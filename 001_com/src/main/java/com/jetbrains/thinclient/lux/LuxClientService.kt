package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.stats.wire.WireStats

/**
 * The client's Lux state: the connection's wire statistics, when the connection counts them
 */
class LuxClientService {
  @Volatile var wireStats: WireStats? = null

  companion object {
    @JvmStatic fun getInstance(): LuxClientService = service()
  }
}
