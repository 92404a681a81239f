// Stand-in for the IDE's protocol model: an icon sent to the client (here, its size).
package com.jetbrains.ide.model.uiautomation

data class IconModel(val width: Int, val height: Int)
