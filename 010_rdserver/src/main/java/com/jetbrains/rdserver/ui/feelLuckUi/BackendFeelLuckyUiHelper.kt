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

  /** Runs [action] under [marker] unless another marker is in force, in which case it runs under that one. */
  fun tryExecuteWithUiInteractionMarker(marker: Any, action: () -> Unit) {
    if (currentMarker != null) action() else executeWithUiInteractionMarker(marker, action)
  }

  /** Runs [action], which may bring up a platform popup of a component, outside any marker. */
  fun <T> allowComponentPopup(action: () -> T): T {
    val previous = currentMarker
    currentMarker = null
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
