package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service

/**
 * What a client may do in a project; the controller may change files, guests may not
 */
class ClientPermissionManager(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean = session.isController

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.service()
  }
}
