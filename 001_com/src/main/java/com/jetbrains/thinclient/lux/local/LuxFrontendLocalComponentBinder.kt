package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.JComponent

/**
 * Shows, inside a Lux panel, a component that the client draws itself: each binder takes the local component models it [accept]s
 */
interface LuxFrontendLocalComponentBinder {
  fun accept(model: LxLocalComponent): Boolean

  /** The view of [model] for [panel], kept bound to the model while [lifetime] lasts; the caller places it. */
  fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel): JComponent

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<LuxFrontendLocalComponentBinder>("com.jetbrains.thinclient.luxFrontendLocalComponentBinder")
  }
}
