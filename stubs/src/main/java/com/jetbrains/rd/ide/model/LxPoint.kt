// Stand-in for the IDE's protocol model (LUX): a point on the client's screen.
package com.jetbrains.rd.ide.model

data class LxPoint(val x: Int, val y: Int)
