// Stand-in for the host API: the Swing components a client session shows as BeControl models, by id; a service of the session.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage {
  private val nextId = AtomicInteger()
  private val components = ConcurrentHashMap<Int, Component>()
  private val ids = ConcurrentHashMap<Component, Int>()

  /** Keeps [component] under a new id while [lifetime] lasts; a popup model learns the id. */
  fun storeComponent(component: Component, control: BeControl, lifetime: Lifetime) {
    val id = nextId.incrementAndGet()
    if (!lifetime.onTerminationIfAlive { components.remove(id); ids.remove(component) }) return
    components[id] = component
    ids[component] = id
    (control as? BeAbstractPopup)?.dataId?.set(id)
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): ConverterStorage = session.service()

    @JvmStatic fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { session.getService(ConverterStorage::class.java)?.ids?.get(it) }
  }
}
