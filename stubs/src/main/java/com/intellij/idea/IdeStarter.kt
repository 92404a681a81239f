// Stand-in for the host API: the IDE's default starter, which opens the IDE's frame; here there is no frame to open.
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {}
}
