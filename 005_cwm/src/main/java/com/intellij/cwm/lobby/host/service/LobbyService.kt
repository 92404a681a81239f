package com.intellij.cwm.lobby.host.service

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.net.URI
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/**
 * The host's side of the lobby.
 */
class LobbyService {
  /** Joins a project's sessions to a lobby: the one started at a given address, else the configured one. */
  class LobbyConnector {
    @Volatile
    private var started: URI? = null

    fun start(host: String, port: Int) {
      started = URI("http", null, host, port, "/", null, null)
    }

    fun requestServerUri(): CompletionStage<URI> = CompletableFuture.supplyAsync {
      started ?: when (val config = runBlocking { settings().currentConfig.first { it != LobbyServerConfiguration.Loading } }) {
        is LobbyServerConfiguration.Public -> URI(config.url.serverURL)
        is LobbyServerConfiguration.Enterprise -> URI(config.url.serverURL)
        else -> error("No lobby server: $config")
      }
    }

    private fun settings(): CodeWithMeSystemSettings =
      ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)!!

    companion object {
      @JvmStatic fun getInstance(project: Project): LobbyConnector = project.service()
    }
  }
}
