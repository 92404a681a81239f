// Stand-in for the IDE's protocol model: a popup placed with one of its anchors on an anchor of a client control.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.UIElementId

data class BePopupRelativePoint(val componentId: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)
