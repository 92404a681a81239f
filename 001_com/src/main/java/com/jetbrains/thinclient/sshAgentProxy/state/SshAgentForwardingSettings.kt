package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/**
 * The client's SSH agent forwarding settings: whether forwarding is on, the last answer given in the auth request dialog,
 * and the connection parameters allowed for the current session.
 */
class SshAgentForwardingSettings {
  @Volatile private var forwardingEnabled: Boolean = true
  @Volatile private var lastDialogAuthState: AuthDialogState? = null
  @Volatile private var currentSessionParams: ConnectionParams? = null

  fun getForwardingEnabled(): Boolean = forwardingEnabled

  fun setForwardingEnabled(enabled: Boolean) {
    if (forwardingEnabled == enabled) return
    forwardingEnabled = enabled
    application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).forwardingEnabledChanged(enabled)
  }

  fun getLastDialogAuthState(): AuthDialogState? = lastDialogAuthState

  fun setLastDialogAuthState(state: AuthDialogState) {
    lastDialogAuthState = state
  }

  /** The parameters the user allowed for this session, or null when each request must ask again. */
  fun getConnectionParams(): ConnectionParams? = currentSessionParams

  fun setCurrentSessionParams(params: ConnectionParams) {
    currentSessionParams = params.copy()
  }

  companion object {
    private val instance = SshAgentForwardingSettings()
    @JvmStatic fun getInstance(): SshAgentForwardingSettings = instance
  }
}
