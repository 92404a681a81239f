package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.ProjectModel

/**
 * The protocol models of the session's project, which the session holds as its service
 */
val ClientProjectSession.protocolModel: ProjectModel get() = service()
