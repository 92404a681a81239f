package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The coroutine scope in which one client's patches are built. */
class BackendPatchEngineHost {
  val scope: CoroutineScope = CoroutineScope(SupervisorJob())

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.service()
  }
}
