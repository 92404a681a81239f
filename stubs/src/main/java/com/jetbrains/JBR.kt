// Stand-in for the host API: the JetBrains Runtime's own API (its font-metrics accessor), answered from plain AWT.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext

object JBR {
  interface FontMetricsAccessor {
    fun getMetrics(font: Font, context: FontRenderContext): FontMetrics
    fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float
  }

  private class ContextMetrics(font: Font, val context: FontRenderContext) : FontMetrics(font)

  private val accessor = object : FontMetricsAccessor {
    override fun getMetrics(font: Font, context: FontRenderContext): FontMetrics = ContextMetrics(font, context)
    override fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float {
      val context = (metrics as? ContextMetrics)?.context ?: FontRenderContext(null, false, false)
      return metrics.font.getStringBounds(String(Character.toChars(codePoint)), context).width.toFloat()
    }
  }

  @JvmStatic fun getFontMetricsAccessor(): FontMetricsAccessor = accessor
}
