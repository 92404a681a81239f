// Stand-in for the IDE's protocol model: a popup shown on the client: its content, where, how it closed, and its size.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

class BeAbstractPopup(val content: BeControl, val title: String?, val context: BePopupPositionContext?) : BeControl() {
  /** Whether the client holds this model; the protocol sets it when it binds the model. */
  @Volatile var isBound: Boolean = false
  val result = Property<DialogResult?>(null)
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()
}
