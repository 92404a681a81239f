package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/**
 * Keeps a converted model in step with its Swing component's properties while a lifetime lasts
 */
object ComponentPropertiesTrackerUtil {
  /** The component's enabled state and tooltip, now and, when the options follow the component, on each change */
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, beModel: BeControl, lifetime: Lifetime) {
    trackComponentNamedProperty(component, "enabled", trackOptions, lifetime) { beModel.enabled.set(component.isEnabled) }
    trackComponentNamedProperty(component, JComponent.TOOL_TIP_TEXT_KEY, trackOptions, lifetime) { beModel.tooltip.set(component.toolTipText.orEmpty()) }
  }

  /**
   * Calls [onChange] with the component's client property [name] now and, when the options follow the component,
   * with each new value of the property [name] while [lifetime] lasts
   */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, onChange: (Any?) -> Unit) {
    onChange(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { onChange(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
