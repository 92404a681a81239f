package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

/**
 * Asks the registered binders, for each component of a bound window, whether the client shows it as a local component
 */
object LuxBackendLocalBindingManager {
  /** Binds the components of [adapter]'s window that a binder accepts, each for as long as [lifetime] lasts */
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val binders = LuxBackendLocalBinder.EP_NAME.extensionList
    if (binders.isEmpty()) return
    val pending = ArrayDeque(adapter.window.components.filterIsInstance<JComponent>())
    while (pending.isNotEmpty()) {
      val component = pending.removeFirst()
      val binder = binders.firstOrNull { it.accept(component, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE }
      if (binder == null) {
        pending.addAll(component.components.filterIsInstance<JComponent>())
        continue
      }
      val binding = binder.bind(lifetime, component, adapter) ?: continue
      adapter.addLocalComponent(lifetime, binding.localComponent)
    }
  }
}
