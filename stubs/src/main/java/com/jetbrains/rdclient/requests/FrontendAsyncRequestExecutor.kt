// Stand-in for the host API: the per-session queue of frontend requests; here it keeps the models in submission order.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest

class FrontendAsyncRequestExecutor {
  val queued: MutableList<RdRequest<*>> = ArrayList()

  /** When the last request was queued, in milliseconds since the epoch; -1 before the first. */
  @Volatile var lastQueuedRequest: Long = -1L
    private set

  fun submitRequest(request: FrontendSimpleRequest<*>) {
    val model = request.createModel()
    synchronized(queued) { queued.add(model) }
    lastQueuedRequest = System.currentTimeMillis()
  }

  companion object {
    private val instances = HashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      synchronized(instances) { instances.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}
