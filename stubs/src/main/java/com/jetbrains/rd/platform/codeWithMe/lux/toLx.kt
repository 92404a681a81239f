// Stand-in for the host API (rd platform, LUX): AWT values as the LUX model carries them, and back.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxDimension
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRectangle
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle

fun Point.toLx(): LxPoint = LxPoint(x, y)

fun Dimension.toLx(): LxDimension = LxDimension(width, height)

/** The cursor's AWT type. */
fun Cursor.toLx(): Int = type

fun LxPoint.fromLxInt(): Point = Point(x, y)

fun LxDimension.fromLx(): Dimension = Dimension(width, height)

fun LxRectangle.fromLx(): Rectangle = Rectangle(x, y, width, height)

/** The AWT cursor of this type. */
fun Int.fromLx(): Cursor = Cursor.getPredefinedCursor(this)
