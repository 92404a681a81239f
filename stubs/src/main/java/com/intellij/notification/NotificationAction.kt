// Stand-in for the host API: an action offered on a notification.
package com.intellij.notification

abstract class NotificationAction(val text: String?)
