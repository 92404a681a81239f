// Stand-in for the IDE's protocol model (LUX): an input event the client sends for a window; the position is in window coordinates.
package com.jetbrains.rd.ide.model

abstract class LxEvent(val time: Long, val modifiers: Int)
