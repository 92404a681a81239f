// Stand-in for the host API: the IDE's graphics environment; finds the screen that holds most of a rectangle.
package com.intellij.platform.impl.toolkit

import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle

class IdeGraphicsEnvironment private constructor() {
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? {
    val environment = GraphicsEnvironment.getLocalGraphicsEnvironment()
    if (GraphicsEnvironment.isHeadless()) return null
    return environment.screenDevices.map { it.defaultConfiguration }.maxByOrNull { configuration ->
      val common = configuration.bounds.intersection(bounds)
      if (common.isEmpty) 0 else common.width * common.height
    }
  }

  companion object {
    private val instance = IdeGraphicsEnvironment()

    @JvmStatic fun getInstance(): IdeGraphicsEnvironment = instance
  }
}
