package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URL

/**
 * The application's lobby settings; the lobby URL is set by the user or by the system property [LOBBY_URL_PROPERTY].
 */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(
    LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(System.getProperty(LOBBY_URL_PROPERTY, DEFAULT_LOBBY_URL), true))
  )

  val currentConfig: Flow<LobbyServerConfiguration> get() = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    config.value = LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(url.toString(), true))
  }

  companion object {
    const val LOBBY_URL_PROPERTY = "cwm.lobby.url"
    const val DEFAULT_LOBBY_URL = "http://localhost/"
  }
}
