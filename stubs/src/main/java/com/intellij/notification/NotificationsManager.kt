// Stand-in for the host API: the notifications shown and not yet expired.
package com.intellij.notification

import java.util.concurrent.CopyOnWriteArrayList

class NotificationsManager private constructor() {
  internal val shown: MutableList<Notification> = CopyOnWriteArrayList()

  /** The shown notifications of [type]; the project filter is not kept here. */
  fun <T : Notification> getNotificationsOfType(type: Class<T>, project: Any?): Array<T> {
    val found = shown.filter { type.isInstance(it) }.map { type.cast(it) }
    @Suppress("UNCHECKED_CAST")
    val array = java.lang.reflect.Array.newInstance(type, found.size) as Array<T>
    found.forEachIndexed { i, n -> array[i] = n }
    return array
  }

  companion object {
    private val manager = NotificationsManager()
    @JvmStatic fun getNotificationsManager(): NotificationsManager = manager
  }
}
