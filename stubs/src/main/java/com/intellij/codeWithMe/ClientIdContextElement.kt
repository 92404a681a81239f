// Stand-in for the host API: the client id carried in a coroutine context.
package com.intellij.codeWithMe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ClientIdContextElement(val clientId: ClientId) : AbstractCoroutineContextElement(ClientIdContextElement) {
  companion object Key : CoroutineContext.Key<ClientIdContextElement>
}

fun ClientId.asContextElement(): CoroutineContext = ClientIdContextElement(this)
