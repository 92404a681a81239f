package com.intellij.cwm.guestsession

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** The project's lobby as the guest sessions see it. */
class LobbyService(private val project: Project) {
  fun guestCount(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
