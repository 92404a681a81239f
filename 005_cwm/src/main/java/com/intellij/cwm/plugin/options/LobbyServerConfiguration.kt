package com.intellij.cwm.plugin.options

/**
 * The lobby server that sessions are published through.
 */
sealed class LobbyServerConfiguration {
  class LobbyUrl(val serverURL: String, val isEditable: Boolean)

  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()

  companion object {
    /** The flag last set on the lobby configuration (the tracker clears it with ""). */
    @Volatile var currentFlag: String = ""
      private set

    fun setFlag(flag: String) {
      currentFlag = flag
    }
  }
}
