// Stand-in for the IDE's protocol model: a popup anchored at a point of the screen.
package com.jetbrains.rd.ide.model

data class BePopupPositionScreenPointContext(val x: Int, val y: Int, val position: BePopupPosition? = null) : BePopupPositionContext()
