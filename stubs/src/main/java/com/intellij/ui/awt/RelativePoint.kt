// Stand-in for the host API: a point given relative to a component.
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point

class RelativePoint(val originalComponent: Component, val originalPoint: Point) {
  val component: Component get() = originalComponent
}
