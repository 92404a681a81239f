// Stand-in for the host API: one client's session with the application.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager

interface ClientAppSession : ComponentManager {
  val clientId: ClientId
  val name: String
  val isController: Boolean
  val isOwner: Boolean
  val isRemote: Boolean
  val isLocal: Boolean get() = !isRemote
  val isGuest: Boolean get() = !isController
  val projectSessions: List<ClientProjectSession>
}
