// Stand-in for the IDE's protocol model (BeControl UI): a drop-down list of controls and the one selected.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeComboBox(items: List<BeControl>, selected: BeControl?) : BeControl() {
  val items = Property(items)
  val selected = Property(selected)
}
