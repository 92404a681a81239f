// Stand-in for the IDE's protocol model (LUX): a window streamed to the client: where and how big it is, whether it shows, its cursor, the local components placed in it, and the requests each side sends.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

class LxPanel : LxAbstractComponent() {
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxDimension>()
  val preferredSize = OptProperty<LxDimension>()
  val visible = OptProperty<Boolean>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val cursor = OptProperty<Int>()
  val inputLocation = Property<LxPoint?>(null)
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()

  /** The handler the backend sets; the client calls it to ask for a repaint. */
  val requestRepaint = Property<((Unit) -> Unit)?>(null)

  /** Where this model stands, for logs. */
  val location: String get() = "LxPanel@" + Integer.toHexString(System.identityHashCode(this))
}
