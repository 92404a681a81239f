// Stand-in for the IDE's protocol model (LUX): a mouse event on the client, at a point of the window.
package com.jetbrains.rd.ide.model

class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int, val clickCount: Int, time: Long, modifiers: Int) : LxEvent(time, modifiers)
