// Stand-in for the IDE's protocol model (BeControl UI): the size the client gives a control by default.
package com.jetbrains.ide.model.uiautomation

object BeControlSizeDefault : BeControlSize()
