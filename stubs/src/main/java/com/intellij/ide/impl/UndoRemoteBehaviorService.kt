// Stand-in for the host API: the switches of split-mode undo, read from the registry.
package com.intellij.ide.impl

import com.intellij.openapi.util.registry.Registry

object UndoRemoteBehaviorService {
  @JvmStatic fun debugExperimentalFrontendUndo(): Boolean = Registry.`is`("ide.undo.frontend.debug", false)
  @JvmStatic fun isBackendFallbackEnabled(): Boolean = Registry.`is`("ide.undo.backend.fallback", false)
}
