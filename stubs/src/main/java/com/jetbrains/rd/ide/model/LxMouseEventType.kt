// Stand-in for the IDE's protocol model (LUX): the kinds of mouse events.
package com.jetbrains.rd.ide.model

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited }
