package com.intellij.cwm.core.lobby

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connection.ServerConnectionManager

/** Holds the project's connection manager. */
class ConnectionManagerService {
  private val connectionManager = ServerConnectionManager()

  fun connectionManager(): ServerConnectionManager = connectionManager

  companion object {
    @JvmStatic fun getInstance(project: Project): ConnectionManagerService = project.service()
  }
}
