// Stand-in for the host API: builds the options a popup is shown with.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.AnchoredPoint
import java.awt.Component

class PopupShowOptionsBuilder(private val owner: Component) {
  private var popupAnchor = AnchoredPoint.Anchor.TOP_LEFT
  private var ownerAnchor: AnchoredPoint.Anchor? = null
  private var screenX = 0
  private var screenY = 0

  fun withAnchors(ownerAnchor: AnchoredPoint.Anchor, popupAnchor: AnchoredPoint.Anchor) = apply {
    this.ownerAnchor = ownerAnchor
    this.popupAnchor = popupAnchor
  }

  fun withScreenPoint(x: Int, y: Int) = apply {
    screenX = x
    screenY = y
  }

  fun build(): PopupShowOptions = PopupShowOptions(owner, popupAnchor, ownerAnchor, screenX, screenY)
}
