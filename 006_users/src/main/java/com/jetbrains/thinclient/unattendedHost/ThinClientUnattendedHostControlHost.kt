package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.CodeWithMeUnattendedHostControlModel
import com.jetbrains.rd.util.reactive.Property

/**
 * The frontend's control connection to an unattended host: its session, while there is one.
 */
class ThinClientUnattendedHostControlHost {
  class Session(val model: CodeWithMeUnattendedHostControlModel)

  val session = Property<Session?>(null)

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}
