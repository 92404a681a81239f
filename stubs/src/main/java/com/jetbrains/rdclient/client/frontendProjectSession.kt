// Stand-in for the host API: the front end's session with a project, and the protocol models it holds.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.ProjectModel

val Project.frontendProjectSession: ClientProjectSession
  get() = ClientSessionsManager.getAppSessions().filterIsInstance<FrontendClientAppSession>()
    .flatMap { it.projectSessions }.first { it.project == this }

val ClientProjectSession.protocolModel: ProjectModel get() = service()
