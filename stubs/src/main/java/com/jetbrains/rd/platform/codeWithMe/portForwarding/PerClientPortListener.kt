// Stand-in for the host API: the listener to changes of one client's forwarded ports.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import javax.swing.Icon

interface PerClientPortListener {
  fun portAdded(session: ClientAppSession, port: ForwardedPort)
  fun portRemoved(session: ClientAppSession, port: ForwardedPort)
  fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?)
  fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?)
  fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?)
  fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?)
  fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?)
  fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String)
  fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState)
}
