// Stand-in for the host API: the application-wide listener to balloons shown.
package com.intellij.openapi.ui.popup

import com.intellij.util.messages.Topic

interface BalloonListener {
  fun balloonShown(balloon: Balloon)

  companion object {
    @JvmField val TOPIC = Topic("balloon shown", BalloonListener::class.java)
  }
}
