// Stand-in for the IDE's protocol model (BeControl UI): an editable text box and how it shows that its text is not valid.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationStyle = Property(ValidationStyle.Border)
}
