// Stand-in for the host API: a listener told when the front end's application session is set up.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession)

  companion object {
    @JvmField val TOPIC: Topic<ClientSessionListener> = Topic("ClientSessionListener", ClientSessionListener::class.java)
  }
}
