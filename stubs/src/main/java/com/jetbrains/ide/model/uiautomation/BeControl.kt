// Stand-in for the IDE's protocol model (BeControl UI): a control shown on the client, with its tooltip, enabled state, margin, border and validation result.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val tooltip: IProperty<String> = Property("")
  val enabled: IProperty<Boolean> = Property(true)
  var margin: BeMargin? = null
  var border: BeBorder? = null
  val validationResult = Property(BeValidationResult(ValidationStates.validationPassed, ""))
}
