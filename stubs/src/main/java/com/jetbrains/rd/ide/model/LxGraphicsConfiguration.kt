// Stand-in for the IDE's protocol model (LUX): the client screen a window is shown on: its bounds and scale.
package com.jetbrains.rd.ide.model

data class LxGraphicsConfiguration(val x: Int, val y: Int, val width: Int, val height: Int, val scale: Double)
