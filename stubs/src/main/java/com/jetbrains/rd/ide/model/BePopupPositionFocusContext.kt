// Stand-in for the IDE's protocol model: a popup centred on the client's focused component.
package com.jetbrains.rd.ide.model

class BePopupPositionFocusContext : BePopupPositionContext()
