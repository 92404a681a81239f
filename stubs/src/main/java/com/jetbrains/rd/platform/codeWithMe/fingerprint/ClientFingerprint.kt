// Stand-in for the host API: what identifies a client's session with a host (where to, and as whom).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

data class ClientFingerprint(val host: String, val port: Int, val userName: String) {
  companion object {
    @JvmStatic fun from(uri: URI, userName: String): ClientFingerprint = ClientFingerprint(uri.host.orEmpty(), uri.port, userName)
  }
}
