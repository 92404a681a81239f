package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service

/**
 * Marks the UI a client's action brings up while it runs, so that it can be told apart from UI the client asked for
 */
class BackendFeelLuckyUiHelper {
  @Volatile var currentMarker: Any? = null
    private set

  fun <T> executeWithUiInteractionMarker(marker: Any, action: () -> T): T {
    val previous = currentMarker
    currentMarker = marker
    try {
      return action()
    }
    finally {
      currentMarker = previous
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.service()
  }
}
