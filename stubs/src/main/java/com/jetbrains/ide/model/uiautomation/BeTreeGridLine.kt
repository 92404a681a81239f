// Stand-in for the IDE's protocol model (BeControl UI): one line of a tree grid, whether it is selected, and its child lines.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

class BeTreeGridLine : BeControl() {
  val isSelected = Property(false)
  val children = ViewableList<BeTreeGridLine>()
}
