// Stand-in for the host API: the notifications manager's marker on a notification balloon's content.
package com.intellij.notification.impl

import com.intellij.openapi.util.Key

object NotificationsManagerImpl {
  @JvmField val NOTIFICATION_BALLOON_FLAG: Key<Any> = Key.create("NOTIFICATION_BALLOON_FLAG")
}
