// Stand-in for the host API: a balloon notification, with its actions, until it is expired.
package com.intellij.notification

open class Notification(val title: String, val content: String, val type: NotificationType) {
  val actions: MutableList<NotificationAction> = mutableListOf()
  var isExpired: Boolean = false
    private set

  fun addAction(action: NotificationAction): Notification = apply { actions += action }

  fun expire() {
    isExpired = true
    NotificationsManager.getNotificationsManager().shown.remove(this)
  }
}
