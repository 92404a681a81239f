// Stand-in for the host API: a balloon notification, with its actions, until it is expired.
package com.intellij.notification

open class Notification(val title: String, val content: String, val type: NotificationType) {
  /** The notification group the notification belongs to. */
  var groupId: String = ""
    private set

  constructor(groupId: String, title: String, content: String, type: NotificationType) : this(title, content, type) {
    this.groupId = groupId
  }

  /** Shows the notification; the project is not kept here. */
  fun notify(project: Any?) {
    NotificationsManager.getNotificationsManager().shown.add(this)
  }
  val actions: MutableList<NotificationAction> = mutableListOf()
  var isExpired: Boolean = false
    private set

  fun addAction(action: NotificationAction): Notification = apply { actions += action }

  fun expire() {
    isExpired = true
    NotificationsManager.getNotificationsManager().shown.remove(this)
  }
}
