// Stand-in for the IDE's protocol model (BeControl UI): a control shown on the client, with its id, tooltip, visibility, enabled and focusable state, margin, border, size limits and validation result.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import java.awt.Dimension

open class BeControl {
  val tooltip: IProperty<String> = Property("")
  val enabled: IProperty<Boolean> = Property(true)
  val visible: IProperty<ControlVisibility> = Property(ControlVisibility.Visible)
  val focusable: IProperty<Boolean> = Property(false)
  val controlId: IProperty<String> = Property("")

  /** The id under which the backend keeps the component this control was made from, once it is kept. */
  val dataId = OptProperty<Int>()
  var margin: BeMargin? = null
  var border: BeBorder? = null
  var preferredSize: Dimension? = null
  var maximumSize: Dimension? = null
  var minimumSize: Dimension? = null
  val validationResult = Property(BeValidationResult(ValidationStates.validationPassed, ""))
}
