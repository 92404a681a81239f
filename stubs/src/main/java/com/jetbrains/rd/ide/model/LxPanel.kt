// Stand-in for the IDE's protocol model (LUX): a window streamed to the client: where and how big it is, whether it shows, its cursor, the local components placed in it, and the requests each side sends.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.image.BufferedImage

open class LxPanel : LxAbstractComponent() {
  /** The protocol id of this model (wire statistics are kept per id). */
  val rdid: Long = nextId.incrementAndGet()
  /** Which side lays the panel out; with [LuxLayoutSource.Frontend] the client's size counts at once. */
  var layoutSource: LuxLayoutSource = LuxLayoutSource.Backend
  val minimumSize = OptProperty<LxDimension>()
  val maximumSize = OptProperty<LxDimension>()
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxDimension>()
  val preferredSize = OptProperty<LxDimension>()
  /** The last frame the host painted for this panel. */
  val graphics = Property<BufferedImage?>(null)
  val visible = OptProperty<Boolean>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val cursor = OptProperty<Int>()
  val inputLocation = Property<LxPoint?>(null)
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  val unprocessedKeyEvents = Signal<LxKeyEvent>()

  /** The backend answers it; the client calls it to ask for a repaint. */
  val requestRepaint = RdCall<Unit, Unit>()

  /** Where this model stands, for logs. */
  val location: String get() = "LxPanel@" + Integer.toHexString(System.identityHashCode(this))

  private companion object {
    val nextId = java.util.concurrent.atomic.AtomicLong()
  }
}
