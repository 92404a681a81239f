// Stand-in for the host API: image helpers: an image made for a graphics configuration, or a plain one when there is none.
package com.intellij.util.ui

import java.awt.GraphicsConfiguration
import java.awt.Transparency
import java.awt.image.BufferedImage

object ImageUtil {
  @JvmStatic fun createImage(configuration: GraphicsConfiguration?, width: Int, height: Int, transparency: Int): BufferedImage =
    configuration?.createCompatibleImage(width, height, transparency)
    ?: BufferedImage(width, height, if (transparency == Transparency.OPAQUE) BufferedImage.TYPE_INT_RGB else BufferedImage.TYPE_INT_ARGB)
}
