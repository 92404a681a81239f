package com.intellij.platform.kernel.frontend.split

/** The key of the front end's session with the host's patch engine; its calls carry the patch-engine data while it is set. */
internal object FrontendRemoteApiProviderService {
  @Volatile private var sessionKey: String? = null

  fun sessionKey(): String? = sessionKey?.takeIf { it.isNotEmpty() }

  fun updateSessionKey(key: String) {
    sessionKey = key
  }
}
