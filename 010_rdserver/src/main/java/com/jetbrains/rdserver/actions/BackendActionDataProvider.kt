package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.extensions.ExtensionPointName

/**
 * Adds backend data to the data context of an action that a client invokes
 */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP_NAME: ExtensionPointName<BackendActionDataProvider> = ExtensionPointName("com.intellij.backendActionDataProvider")
  }
}
