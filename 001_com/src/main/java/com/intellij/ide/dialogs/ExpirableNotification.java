package com.intellij.ide.dialogs;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification posted by {@link NotificationUtils}, found again by its type to expire it. */
final class ExpirableNotification extends Notification {
  ExpirableNotification(String title, long key, String content, NotificationType type) {
    super(title, content, type);
  }
}
