// Stand-in for the host API: the ports forwarded for one client, a service of its session.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import java.util.concurrent.CopyOnWriteArrayList

class PerClientPortForwardingManager {
  val ports: MutableList<ForwardedPort> = CopyOnWriteArrayList()

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): PerClientPortForwardingManager = session.service()
  }
}
