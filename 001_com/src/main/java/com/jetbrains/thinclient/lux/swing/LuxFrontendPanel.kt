package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

/**
 * The Swing panel in which the frontend shows a panel that the host lays out (a Lux panel): it paints the host's frames
 * through its [adapter], which keeps it and the [model] in step while [lifetime] lasts; local components are placed by their bounds.
 */
open class LuxFrontendPanel(lifetime: Lifetime, model: LxPanel) : JPanel(null) {
  /** The protocol id of the panel's model. */
  val luxId: Long = model.rdid

  val adapter: LuxFrontendPanelAdapter = LuxFrontendPanelAdapter(lifetime, this, model)

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    adapter.paintComponent(g)
  }

  /** Told of each value the panel receives from the host and sends to it (by the value's name). */
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)
    fun signalSent(name: String, value: Any?)
  }
}
