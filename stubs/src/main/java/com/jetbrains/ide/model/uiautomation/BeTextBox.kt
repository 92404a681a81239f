// Stand-in for the IDE's protocol model (BeControl UI): an editable text box and the result of validating its text.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationResult = Property(BeValidationResult(ValidationStates.validationPassed, ""))
}
