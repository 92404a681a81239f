package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Window
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener
import javax.swing.SwingUtilities

/**
 * Follows the window [panel] is in (it changes as the panel is added or moved) and sends the panel's screen position to its model
 * when that window moves or the panel shows, while [lifetime] lasts.
 */
internal class LuxPanelParentListener(lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  private var window: Window? = null

  private val windowListener = object : ComponentAdapter() {
    override fun componentMoved(e: ComponentEvent) = updatePosition()
    override fun componentResized(e: ComponentEvent) = updatePosition()
  }

  init {
    lifetime.onTermination { follow(null) }
  }

  override fun hierarchyChanged(e: HierarchyEvent) {
    if ((e.changeFlags and (HierarchyEvent.PARENT_CHANGED or HierarchyEvent.SHOWING_CHANGED).toLong()) == 0L) return
    follow(SwingUtilities.getWindowAncestor(panel))
    updatePosition()
  }

  private fun follow(newWindow: Window?) {
    if (newWindow === window) return
    window?.removeComponentListener(windowListener)
    window = newWindow
    newWindow?.addComponentListener(windowListener)
  }

  private fun updatePosition() {
    if (panel.isShowing) panel.adapter.updatePositionForModel()
  }
}
