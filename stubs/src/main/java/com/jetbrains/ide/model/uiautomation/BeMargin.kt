// Stand-in for the IDE's protocol model (BeControl UI): the margins of a control.
package com.jetbrains.ide.model.uiautomation

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
