// Stand-in for the IDE's protocol model (BeControl UI): a grid of controls laid out in one direction.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.ViewableList

class BeGrid(val orientation: Orientation) : BeControl() {
  enum class Orientation { Horizontal, Vertical }

  val items = ViewableList<BeControl>()

  /** Adds the control that [content] gives as the grid's next row. */
  fun row(content: () -> BeControl) {
    items.add(content())
  }
}
