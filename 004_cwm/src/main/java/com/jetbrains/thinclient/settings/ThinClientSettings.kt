package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.service

/** The thin client's settings: set by the user, kept by the host as an application service whose state it stores. */
@State(name = "ThinClientSettings", storages = [Storage("thinClient.xml")])
class ThinClientSettings : PersistentStateComponent<ThinClientSettings.SettingsState> {
  class SettingsState {
    var jitsiUrl: String? = null
  }

  @Volatile private var state = SettingsState()

  override fun getState(): SettingsState = state

  override fun loadState(state: SettingsState) {
    this.state = state
  }

  fun getJitsiUrl(): String? = state.jitsiUrl

  fun setJitsiUrl(url: String?) {
    state.jitsiUrl = url
  }

  companion object {
    fun getInstance(): ThinClientSettings = service()
  }
}
