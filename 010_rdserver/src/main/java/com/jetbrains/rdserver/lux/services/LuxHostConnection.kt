package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter
import java.awt.image.BufferedImage

/**
 * One client's LUX connection: the windows bound to it send it their frames while [lifetime] lasts
 */
class LuxHostConnection(val lifetime: Lifetime, val session: ClientAppSession) {
  /** Each frame a bound window flushes, with the model of the window it is for */
  val frames = Signal<Pair<LxPanel, BufferedImage>>()

  /** Binds [adapter]'s window, shown through [model], to this connection until [lifetime] ends */
  fun bindAdapter(lifetime: LifetimeDefinition, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter =
    LuxGraphicsAdapter(this, model, adapter.window).also { graphicsAdapter -> lifetime.onTermination { graphicsAdapter.dispose() } }
}
