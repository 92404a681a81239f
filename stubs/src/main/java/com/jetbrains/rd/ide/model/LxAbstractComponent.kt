// Stand-in for the IDE's protocol model (LUX): a component streamed to the client, and the input events the client sends for it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

abstract class LxAbstractComponent {
  val events = Signal<LxEvent>()
}
