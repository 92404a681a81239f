package com.jetbrains.rdserver.lux.awt.graphics

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.Transparency
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel
import java.awt.image.DirectColorModel

/**
 * The client screen a streamed window is shown on, as the window's graphics configuration
 */
class LuxGraphicsConfiguration(val model: LxGraphicsConfiguration) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType(): Int = TYPE_RASTER_SCREEN
    override fun getIDstring(): String = "LUX:" + model
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device

  override fun getColorModel(): ColorModel = DirectColorModel(24, 0xff0000, 0x00ff00, 0x0000ff)

  override fun getColorModel(transparency: Int): ColorModel =
    if (transparency == Transparency.OPAQUE) colorModel else ColorModel.getRGBdefault()

  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(model.scale, model.scale)

  override fun getNormalizingTransform(): AffineTransform = AffineTransform()

  override fun getBounds(): Rectangle = Rectangle(model.x, model.y, model.width, model.height)

  override fun equals(other: Any?): Boolean = other is LuxGraphicsConfiguration && other.model == model

  override fun hashCode(): Int = model.hashCode()

  override fun toString(): String = "LuxGraphicsConfiguration($model)"
}
