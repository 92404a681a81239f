package com.intellij.cwm.core.lobby.license

import com.intellij.cwm.core.model.HostModel

/** A join link that the lobby server issued, with the host's session there. */
class LobbyJoinLinkData(private val hostSession: HostSession?) {
  class HostSession(private val model: HostModel) {
    fun model(): HostModel = model
  }

  fun hostSession(): HostSession? = hostSession
}
