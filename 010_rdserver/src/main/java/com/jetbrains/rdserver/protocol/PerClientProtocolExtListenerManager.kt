package com.jetbrains.rdserver.protocol

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds back the protocol messages of a client's project until its session is created
 */
class PerClientProtocolExtListenerManager {
  private val delivering = ConcurrentHashMap<RemoteProjectSessionImpl, Solution>()

  fun startDeliveringMessages(session: RemoteProjectSessionImpl, solution: Solution) {
    delivering[session] = solution
  }
}
