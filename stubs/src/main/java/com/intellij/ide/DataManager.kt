// Stand-in for the host API: the data context of a component (what the host knows of the place a component is in).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import java.awt.Component
import javax.swing.JComponent

open class DataManager {
  /** The data a component holds as client properties keyed by their data key. */
  open fun getDataContext(component: Component): DataContext = object : DataContext {
    override fun <T : Any> getData(key: DataKey<T>): T? {
      @Suppress("UNCHECKED_CAST")
      return (component as? JComponent)?.getClientProperty(key) as T?
    }
  }

  companion object {
    private val instance = DataManager()
    private val providers = java.util.concurrent.ConcurrentHashMap<Component, (String) -> Any?>()

    @JvmStatic fun registerDataProvider(component: Component, provider: (String) -> Any?) { providers[component] = provider }

    @JvmStatic fun removeDataProvider(component: Component) { providers.remove(component) }

    @JvmStatic fun getInstance(): DataManager = instance
  }
}
