package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

/**
 * Draws into [panel] the last frame the host painted for it ([frames]), while [lifetime] lasts.
 * A plain stand-in for the client's renderer: it draws the frame as is, at the panel's origin.
 */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, private val frames: IPropertyView<BufferedImage?>) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  @Volatile private var frame: BufferedImage? = null

  init {
    frames.advise(lifetime) { image ->
      frame = image
      if (image != null) listeners.forEach { it.frameReceived(image.width, image.height) }
      panel.repaint()
    }
  }

  /** Re-reads the current frame and repaints the panel. */
  fun updateRenderer() {
    frame = frames.value
    panel.repaint()
  }

  fun draw(g: Graphics2D) {
    val image = frame ?: return
    g.drawImage(image, 0, 0, null)
  }

  /** The size of the frame kept, in bytes (four per pixel). */
  val bitmapSizeInBytes: Long
    get() = frame?.let { it.width.toLong() * it.height * 4 } ?: 0L
}
