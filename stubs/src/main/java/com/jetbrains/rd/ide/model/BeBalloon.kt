// Stand-in for the IDE's protocol model: a balloon shown on the client, its content, settings and anchor.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

class BeBalloon(val view: BeBehaviorControl, val settings: BeBalloonSettings) {
  /** The client hid the balloon, with or without an OK. */
  val hideWithResult = Signal<Boolean>()
  val updateLayout = Signal<Unit>()
  val context = Property<BePopupPositionContext?>(null)
}
