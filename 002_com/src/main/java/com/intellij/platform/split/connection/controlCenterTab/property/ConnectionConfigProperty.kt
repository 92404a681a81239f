package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime

/** A setting shown in the connection widget: it tells its changes and can go back to its default. */
abstract class ConnectionConfigProperty<T> {
  abstract val isDefault: Boolean

  abstract fun reset()

  /** Calls [handler] with the current entry and with each changed one while [lifetime] lasts. */
  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit)
}
