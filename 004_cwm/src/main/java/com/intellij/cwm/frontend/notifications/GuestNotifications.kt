package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/**
 * The dialogs a guest sees when its connection ends; each calls [onClose] once shown.
 */
object GuestNotifications {
  private fun show(title: String, message: String?, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message, title)
    onClose?.invoke()
  }

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)?) = show("Guest limit reached", null, onClose)
  fun showNoRetriesLeftDialog(onClose: (() -> Unit)?) = show("Server disconnected", null, onClose)
  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)?) = show("Session not found", message, onClose)
  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)?) = show("Connection declined", message, onClose)
  fun showFreeSessionEndedDialog(onClose: (() -> Unit)?) = show("Free session ended", null, onClose)
  fun showKickedByHostDialog(onClose: (() -> Unit)?) = show("Removed by the host", null, onClose)
  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)?) = show("Session ended by the host", message, onClose)
  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)?) = show("Host exiting", message, onClose)
  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)?) = show("Connection error", message, onClose)
  fun showFollowingStoppedNotification(project: Project) = show("Following stopped", null, null)
}
