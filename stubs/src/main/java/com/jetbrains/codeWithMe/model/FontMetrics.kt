// Stand-in for the host API: the protocol models of the font metrics the client reports (which font, its advances).
package com.jetbrains.codeWithMe.model

enum class FontType { UI, Editor, Monospaced }

/** The text antialiasing modes, as the AWT hints name them. */
enum class TextAntiAliasing { Default, Off, On, Gasp, LcdHrgb, LcdHbgr, LcdVrgb, LcdVbgr }

data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: TextAntiAliasing,
  val fractionalMetrics: Boolean,
)

class CharacterAdvances(val asciiAdvances: FloatArray, val chineseAdvance: Float, val koreanAdvance: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

class RemoteTextRenderingProperties(
  val uiAntiAliasing: TextAntiAliasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: TextAntiAliasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)
