// Stand-in for the host API: the per-session queue of frontend requests; here it keeps the models in submission order.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest

class FrontendAsyncRequestExecutor {
  val queued: MutableList<RdRequest<*>> = ArrayList()

  val lastQueuedRequest: RdRequest<*>? get() = synchronized(queued) { queued.lastOrNull() }

  fun submitRequest(request: FrontendSimpleRequest<*>) {
    val model = request.createModel()
    synchronized(queued) { queued.add(model) }
  }

  companion object {
    private val instances = HashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      synchronized(instances) { instances.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}
