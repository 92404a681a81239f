// Stand-in for the host API (rd platform, LUX): AWT text rendering hints as the protocol models carry them, and back.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.TextAntiAliasing
import java.awt.RenderingHints

private val antiAliasingHints = mapOf(
  TextAntiAliasing.Default to RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT,
  TextAntiAliasing.Off to RenderingHints.VALUE_TEXT_ANTIALIAS_OFF,
  TextAntiAliasing.On to RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
  TextAntiAliasing.Gasp to RenderingHints.VALUE_TEXT_ANTIALIAS_GASP,
  TextAntiAliasing.LcdHrgb to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB,
  TextAntiAliasing.LcdHbgr to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  TextAntiAliasing.LcdVrgb to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB,
  TextAntiAliasing.LcdVbgr to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR,
)

/** The mode of an AWT text-antialiasing hint; an unknown or missing hint is [TextAntiAliasing.Default]. */
fun Any?.textAntiAliasingHintToLx(): TextAntiAliasing =
  antiAliasingHints.entries.firstOrNull { it.value == this }?.key ?: TextAntiAliasing.Default

fun TextAntiAliasing.toAwtHint(): Any = antiAliasingHints.getValue(this)

/** Whether an AWT fractional-metrics hint turns them on. */
fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
