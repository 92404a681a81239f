package com.intellij.platform.split.connection.controlCenterTab

/** Whether the connection widget's settings are in force (the application service). */
class ConnectionConfigurationWidgetService {
  @Volatile var isEnabled: Boolean = false
}
