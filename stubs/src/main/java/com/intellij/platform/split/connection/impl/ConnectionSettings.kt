// Stand-in for the host API: the settings of the split-mode connection; its state holds the link's current target, or null before one is set.
package com.intellij.platform.split.connection.impl

import java.net.URI

class ConnectionSettings {
  /** The connection's target as last set. */
  class State {
    @Volatile private var value: URI? = null
    fun getValue(): URI? = value
    fun setValue(newValue: URI?) { value = newValue }
  }

  private val state = State()

  fun getState(): State = state

  companion object {
    @JvmStatic val instance: ConnectionSettings = ConnectionSettings()
  }
}
