// Stand-in for the host API: one client's session with an open project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project

interface ClientProjectSession : ComponentManager {
  val appSession: ClientAppSession
  val project: Project
  val clientId: ClientId get() = appSession.clientId
  val isController: Boolean get() = appSession.isController
}
