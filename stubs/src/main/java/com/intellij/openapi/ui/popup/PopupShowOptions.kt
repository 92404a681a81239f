// Stand-in for the host API: where a popup is shown: its owner, the anchors joining them, or a screen point.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.AnchoredPoint
import java.awt.Component

class PopupShowOptions(
  val owner: Component,
  val popupAnchor: AnchoredPoint.Anchor,
  val ownerAnchor: AnchoredPoint.Anchor?,
  val screenX: Int,
  val screenY: Int,
)
