// Stand-in for the host API: how an action shows (text, description, icon, enabled, visible) plus client properties;
// changes are told to property change listeners (a client property's change by its key's name).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import javax.swing.Icon

class Presentation(text: String? = null) {
  private val changes = PropertyChangeSupport(this)

  var text: String? = text
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_TEXT, old, value) }
  var description: String? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_DESCRIPTION, old, value) }
  var icon: Icon? = null
    set(value) { val old = field; field = value; changes.firePropertyChange(PROP_ICON, old, value) }
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  private val clientProperties = HashMap<Key<*>, Any?>()

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)

  fun removePropertyChangeListener(listener: PropertyChangeListener) = changes.removePropertyChangeListener(listener)

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    val old = clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  companion object {
    const val PROP_TEXT: String = "text"
    const val PROP_DESCRIPTION: String = "description"
    const val PROP_ICON: String = "icon"
  }
}
