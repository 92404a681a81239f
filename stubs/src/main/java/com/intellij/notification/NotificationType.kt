// Stand-in for the host API: the kind of a balloon notification.
package com.intellij.notification

enum class NotificationType { INFORMATION, WARNING, ERROR }
