package com.jetbrains.rdserver.core

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Told of each step of opening a client's project session
 */
interface RemoteClientSessionListener {
  fun projectSessionCreated(lifetime: Lifetime, session: RemoteProjectSessionImpl) {}
  fun projectSessionPreloaded(lifetime: Lifetime, session: RemoteProjectSessionImpl, solution: Solution) {}
  fun onProjectSessionOpening(lifetime: Lifetime, session: RemoteProjectSessionImpl, solution: Solution) {}
}
