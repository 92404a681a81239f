// Stand-in for the IDE's protocol model (LUX): a size in pixels.
package com.jetbrains.rd.ide.model

data class LxDimension(val width: Int, val height: Int)
