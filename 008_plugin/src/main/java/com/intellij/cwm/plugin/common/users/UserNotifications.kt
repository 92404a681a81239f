package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/**
 * What a user is told or asked about following.
 */
object UserNotifications {
  /** Asks whether to follow [user], who asked for it; a forced request is followed without asking. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || Messages.showYesNoDialog(project, "${user.name} asks you to follow them.", "Follow", null) == Messages.YES) onAccept()
  }

  fun showFollowingRetargetNotification(project: Project, from: RdUserModel, to: RdUserModel) {
    Messages.showInfoMessage("${from.name} now follows ${to.name}, so you follow ${to.name}.", "Following")
  }
}
