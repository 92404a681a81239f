package com.intellij.platform.split.connection.runtime.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The scope the connection layer launches its work in: one failure does not cancel the rest. */
class ConnectionCoroutines private constructor() {
  private val scope = CoroutineScope(SupervisorJob())

  fun scope(): CoroutineScope = scope

  companion object {
    private val instance = ConnectionCoroutines()

    @JvmStatic fun getInstance(): ConnectionCoroutines = instance

    /** Connection work blocks on sockets. */
    @JvmStatic fun context(): CoroutineContext = Dispatchers.IO
  }
}
