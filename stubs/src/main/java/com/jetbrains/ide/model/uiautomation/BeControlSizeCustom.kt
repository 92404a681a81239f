// Stand-in for the IDE's protocol model (BeControl UI): a control's size in pixels.
package com.jetbrains.ide.model.uiautomation

data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()
