package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import javax.swing.JComponent

/**
 * What a balloon shown from the backend holds and how the client shows it
 */
class RdBalloonSettings(val content: JComponent) {
  private var balloonTitle: String? = null

  fun setTitle(title: String?) {
    balloonTitle = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(balloonTitle)
}
