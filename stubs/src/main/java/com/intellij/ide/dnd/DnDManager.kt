// Stand-in for the host API: keeps the drag sources and drop targets of components.
package com.intellij.ide.dnd

import javax.swing.JComponent

class DnDManager {
  private val sources = HashMap<JComponent, DnDSource>()
  private val targets = HashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) { sources[component] = source }
  fun registerTarget(target: DnDTarget, component: JComponent) { targets[component] = target }
  fun getSource(component: JComponent): DnDSource? = sources[component]
  fun getTarget(component: JComponent): DnDTarget? = targets[component]

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
