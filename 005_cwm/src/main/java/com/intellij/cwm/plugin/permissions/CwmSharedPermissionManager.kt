package com.intellij.cwm.plugin.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The permissions the host grants each guest of the project, by name. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientProjectSession, ClientPermissionModel>()

  class ClientPermissionModel(val permissions: MutableMap<String, String> = ConcurrentHashMap())

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel = models.getOrPut(session) { ClientPermissionModel() }

  companion object {
    @JvmStatic fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

/** The permissions as the usage statistics report them. */
fun CwmSharedPermissionManager.ClientPermissionModel.toStatisticsData(): Map<String, String> = permissions.toMap()
