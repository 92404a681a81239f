package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.util.IdentityHashMap
import javax.swing.JComponent

/** Marks, in each page's component, what the frontend's settings search found; a page is marked while its lifetime lasts. */
class BackendSpotlightsManager(
  val project: Project?,
  val groups: List<ConfigurableGroup>,
  val session: RemoteSettingsSession,
  val lifetime: Lifetime,
  val scope: CoroutineScope,
) {
  private val installed = IdentityHashMap<JComponent, Configurable>()

  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    synchronized(installed) { installed[component] = configurable }
    lifetime.onTermination { synchronized(installed) { installed.remove(component) } }
  }
}
