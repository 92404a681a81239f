/*
 * Returns the Jitsi URL from the thin-client settings. It also keeps a separate process-wide URL
 * that callers set and read through static accessors; getJitsiUrl does not read that stored value.
 */
package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.jetbrains.thinclient.settings.ThinClientSettings

class RemoteJitsiUrlProvider : JitsiUrlProvider {

  companion object {
    private var sharedUrl: String? = null

    // A URL already present at class load is reset to empty.
    init {
      if (sharedUrl != null)
        this.sharedUrl = ""
    }

    @JvmStatic
    fun setSharedUrl(url: String?) {
      sharedUrl = url
    }

    @JvmStatic
    fun getSharedUrl(): String? = sharedUrl
  }

  override fun getJitsiUrl(): String? {
    return ThinClientSettings.Companion.getInstance().getJitsiUrl()
  }
}
