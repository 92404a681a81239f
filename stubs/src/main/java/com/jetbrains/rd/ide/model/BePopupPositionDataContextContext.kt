// Stand-in for the IDE's protocol model: a popup placed where the client's current data context says.
package com.jetbrains.rd.ide.model

class BePopupPositionDataContextContext : BePopupPositionContext()
