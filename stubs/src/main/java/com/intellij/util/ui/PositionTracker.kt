// Stand-in for the host API: tracks where a popup or balloon of type T should point, relative to a component.
package com.intellij.util.ui

import com.intellij.ui.awt.RelativePoint
import java.awt.Component

abstract class PositionTracker<T>(val component: Component?) {
  abstract fun recalculateLocation(target: T): RelativePoint?

  /** A tracker of one fixed point. */
  class Static<T>(private val point: RelativePoint?) : PositionTracker<T>(point?.originalComponent) {
    override fun recalculateLocation(target: T): RelativePoint? = point
  }
}
