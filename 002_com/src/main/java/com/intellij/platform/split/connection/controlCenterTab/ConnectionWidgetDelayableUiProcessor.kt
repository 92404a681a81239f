package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Holds the UI thread for the set delay at each turn, so that UI pings take that much longer. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  @Volatile private var uiDelay: Duration = Duration.ZERO

  fun setDelay(delay: Duration) {
    uiDelay = delay
  }

  fun launchUiDelaysProcessor(): Job = scope.launch(Dispatchers.EDT) {
    while (isActive) {
      if (uiDelay > Duration.ZERO) Thread.sleep(uiDelay.inWholeMilliseconds)
      delay(100.milliseconds)
    }
  }
}

/** The delay added on each side of a connection: half the round trip a ping delay stands for. */
internal fun Duration.toTransportDelay(): Duration = this / 2
