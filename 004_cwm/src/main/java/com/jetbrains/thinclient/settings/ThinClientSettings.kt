package com.jetbrains.thinclient.settings

/** The thin client's settings. */
class ThinClientSettings {
  @Volatile private var jitsiUrl: String? = null

  fun getJitsiUrl(): String? = jitsiUrl

  companion object {
    private val instance = ThinClientSettings()

    fun getInstance(): ThinClientSettings = instance
  }
}
