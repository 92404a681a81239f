// Stand-in for the host API: the points of a component's bounds a popup can be anchored at.
package com.intellij.ui.awt

class AnchoredPoint {
  enum class Anchor { TOP_LEFT, TOP, TOP_RIGHT, LEFT, CENTER, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT }
}
