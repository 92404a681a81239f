package com.intellij.cwm.plugin.join

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** The project's current join link and the session it belongs to. */
class BackendJoinLinkManager {
  @Volatile var currentSessionId: String? = null
  @Volatile var joinLinkData: Any? = null

  companion object {
    @JvmStatic fun getInstance(project: Project): BackendJoinLinkManager = project.service()
  }
}

/** Runs [block] up to [attempts] times, waiting one second after the first failure and [factor] times longer after each next one. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var delayMs = 1000.0
  repeat(attempts - 1) {
    try {
      return block()
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(delayMs.toLong())
      delayMs *= factor
    }
  }
  return block()
}
