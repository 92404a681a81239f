package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

/**
 * For whom, and for what, a component is converted, and whether changes are followed both ways
 */
class TrackOptions @JvmOverloads constructor(val session: ClientAppSession, val context: BeConversionContext?, track: Boolean = true) {
  constructor(session: ClientAppSession, track: Boolean) : this(session, null, track)

  /** Whether a change the client makes in the model is written back to the component */
  val modelChangeTrack: Boolean = track

  /** Whether a change of the component is sent on to the model */
  val componentChangeTrack: Boolean = track

  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null

  /** The component a model change is written to, when it is not the converted one */
  var modelChangeComponentProvider: (() -> Component?)? = null
}
