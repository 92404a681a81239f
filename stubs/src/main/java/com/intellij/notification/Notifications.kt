// Stand-in for the host API: posting a notification; the manager keeps it shown until it expires.
package com.intellij.notification

interface Notifications {
  object Bus {
    @JvmStatic fun notify(notification: Notification) {
      if (!notification.isExpired) NotificationsManager.getNotificationsManager().shown += notification
    }
  }
}
