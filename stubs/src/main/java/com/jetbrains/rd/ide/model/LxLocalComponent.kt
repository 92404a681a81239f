// Stand-in for the IDE's protocol model (LUX): a component the client shows itself inside a streamed window, with its bounds and visibility there.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty

abstract class LxLocalComponent {
  val bounds = OptProperty<LxRectangle>()
  val visible = OptProperty<Boolean>()

  /** Where this model stands, for logs. */
  val location: String get() = javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))
}
