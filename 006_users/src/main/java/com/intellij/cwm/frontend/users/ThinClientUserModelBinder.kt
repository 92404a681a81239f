package com.intellij.cwm.frontend.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.rdserver.core.protocol

/**
 * Binds the frontend's user manager to the session's user model once a project is open.
 */
internal class ThinClientUserModelBinder : ProjectActivity {
  override suspend fun execute(project: Project) {
    val protocol = ClientSessionsManager.getAppSession(ClientId.localId)?.protocol ?: return
    (UserManager.getInstance(project) as ThinClientUserManager).bindWithModel(protocol.userModel)
  }
}
