// Stand-in for the host API (bedsl): converting platform values into BeControl models, and scaled sizes back.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  /** A scaled size in the client's unscaled pixels. */
  fun descale(value: Int): Int = value / JBUI.scale(1)

  fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.atLeft -> BePopupPosition.Left
    Balloon.Position.atRight -> BePopupPosition.Right
    null -> null
  }
}
