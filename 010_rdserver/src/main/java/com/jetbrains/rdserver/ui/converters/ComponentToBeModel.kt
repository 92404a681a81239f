package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent
import javax.swing.JLabel

/**
 * The BeControl model of this component as a client shows it: a label's text, a container's children in a grid.
 */
fun Component.toBeModel(options: TrackOptions, lifetime: Lifetime): BeControl {
  val control = when {
    this is JLabel -> BeLabel(text.orEmpty())
    this is Container && componentCount > 0 -> BeGrid(BeGrid.Orientation.Vertical).also { grid ->
      components.filterIsInstance<JComponent>().forEach { grid.items.add(it.toBeModel(options, lifetime)) }
    }
    else -> BeControl()
  }
  control.enabled.set(isEnabled)
  control.tooltip.set((this as? JComponent)?.toolTipText.orEmpty())
  return control
}
