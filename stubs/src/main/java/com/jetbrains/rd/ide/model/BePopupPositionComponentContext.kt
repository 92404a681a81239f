// Stand-in for the IDE's protocol model: a popup anchored at a client control.
package com.jetbrains.rd.ide.model

data class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
