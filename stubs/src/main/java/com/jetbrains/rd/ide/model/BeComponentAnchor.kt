// Stand-in for the IDE's protocol model: the points of a control's bounds a popup is anchored at.
package com.jetbrains.rd.ide.model

enum class BeComponentAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }
