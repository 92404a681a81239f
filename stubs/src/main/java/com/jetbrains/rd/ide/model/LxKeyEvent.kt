// Stand-in for the IDE's protocol model (LUX): a key pressed, released or typed on the client ([id] is the AWT event id).
package com.jetbrains.rd.ide.model

class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, time: Long, modifiers: Int) : LxEvent(time, modifiers)
