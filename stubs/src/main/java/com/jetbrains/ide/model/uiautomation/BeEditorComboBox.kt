// Stand-in for the IDE's protocol model (BeControl UI): an editable drop-down list: its editor, its values and the index chosen.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

class BeEditorComboBox(val editor: BeControl) : BeControl() {
  val values = ViewableList<BeControl>()
  val selectedIndex = Property(-1)
  val validationStyle = Property(ValidationStyle.Border)
}
