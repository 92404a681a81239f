package com.intellij.platform.kernel.frontend.split

/**
 * The key of the front end's session with the host's patch engine; its calls carry the patch-engine data while it is
 * set. It starts as "", the value the interceptor writes.
 */
internal object FrontendRemoteApiProviderService {
  @Volatile private var sessionKey: String? = ""

  fun sessionKey(): String? = sessionKey

  fun updateSessionKey(key: String) {
    sessionKey = key
  }
}
