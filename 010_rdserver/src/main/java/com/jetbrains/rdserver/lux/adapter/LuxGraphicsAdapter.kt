package com.jetbrains.rdserver.lux.adapter

import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Transparency
import java.awt.Window
import java.awt.image.BufferedImage

/**
 * A bound window's back buffer: what is painted into it is sent to the client's [connection] on each flush
 */
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val model: LxPanel, private val window: Window) {
  private var backBuffer: BufferedImage? = null
  private var configuration: GraphicsConfiguration? = null
  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  private var drawOperations = 0

  /** The back buffer, the size of the window */
  fun getBackBuffer(): BufferedImage {
    val width = window.width.coerceAtLeast(1)
    val height = window.height.coerceAtLeast(1)
    val current = backBuffer
    if (current != null && current.width == width && current.height == height) return current
    return ImageUtil.createImage(configuration, width, height, Transparency.OPAQUE).also { backBuffer = it }
  }

  /** Graphics that paint into the back buffer; each counts as a draw operation until the next flush */
  fun createGraphics(): Graphics2D {
    drawOperations++
    return getBackBuffer().createGraphics().also { graphics ->
      color?.let { graphics.color = it }
      background?.let { graphics.background = it }
      font?.let { graphics.font = it }
    }
  }

  /** Sends the back buffer, as painted so far, to the client */
  fun flush() {
    val image = backBuffer ?: return
    val frame = BufferedImage(image.colorModel, image.copyData(null), image.isAlphaPremultiplied, null)
    drawOperations = 0
    connection.frames.fire(model to frame)
  }

  fun dispose() {
    backBuffer = null
    drawOperations = 0
  }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration) {
    configuration = gc
    backBuffer = null
  }

  fun getFontMetrics(font: Font): FontMetrics = getBackBuffer().createGraphics().let { graphics ->
    try { graphics.getFontMetrics(font) } finally { graphics.dispose() }
  }

  fun setColor(c: Color) { color = c }

  fun setBackground(c: Color) { background = c }

  fun setFont(f: Font) { font = f }

  fun drawOperationsCollected(): Int = drawOperations

  fun clear() { drawOperations = 0 }
}
