// Stand-in for the host API: which clients' sessions a look-up covers.
package com.intellij.openapi.client

enum class ClientKind {
  REMOTE,
  GUEST;

  fun matches(session: ClientAppSession): Boolean = when (this) {
    REMOTE -> session.isRemote
    GUEST -> session.isGuest
  }
}
