package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import java.awt.GraphicsConfiguration

/** The client screen of this configuration as the host models it: its bounds and scale. */
fun GraphicsConfiguration.toModel(): LxGraphicsConfiguration {
  val bounds = bounds
  return LxGraphicsConfiguration(bounds.x, bounds.y, bounds.width, bounds.height, defaultTransform.scaleX)
}
