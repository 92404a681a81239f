package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.registry.Registry

object BackendDebuggerHost {
  /**
   * Whether the session's debugger tool window is streamed as a LUX window rather than extracted
   */
  fun useLuxDebugger(session: ClientAppSession): Boolean = session.isController && Registry.`is`("rdserver.debugger.lux")
}
