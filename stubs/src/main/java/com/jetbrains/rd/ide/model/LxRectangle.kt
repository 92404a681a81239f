// Stand-in for the IDE's protocol model (LUX): bounds in a panel's coordinates.
package com.jetbrains.rd.ide.model

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)
