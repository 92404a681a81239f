package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.BeUiPopupsModel

/**
 * A client's popups and balloons shown from the backend, a service of the client's session; disposed with it
 */
class BackendPopupModelHost : Disposable {
  val uiModel = BeUiPopupsModel()

  override fun dispose() {}

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.service()
  }
}
