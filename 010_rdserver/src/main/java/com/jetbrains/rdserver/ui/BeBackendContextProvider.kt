package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import java.awt.Dimension
import java.awt.Point
import javax.swing.SwingUtilities

/**
 * Where on a client a popup or balloon shown at a backend point goes
 */
object BeBackendContextProvider {
  /** The screen point of [point], or null while its component is not showing. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupPositionContext? {
    if (!point.originalComponent.isShowing) return null
    val screenPoint = Point(point.originalPoint)
    SwingUtilities.convertPointToScreen(screenPoint, point.originalComponent)
    return BePopupPositionScreenPointContext(screenPoint.x, screenPoint.y, position)
  }

  /** The screen point of [point] for a popup of [size], or null while its component is not showing. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension): BePopupPositionContext? =
    getPointContext(session, point, null)
}
