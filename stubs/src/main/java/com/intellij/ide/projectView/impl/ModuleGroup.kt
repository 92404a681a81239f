// Stand-in for the host API: a named group of modules.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey

class ModuleGroup(val groupPath: List<String>) {
  override fun equals(other: Any?): Boolean = other is ModuleGroup && other.groupPath == groupPath
  override fun hashCode(): Int = groupPath.hashCode()

  companion object {
    @JvmField val ARRAY_DATA_KEY: DataKey<Array<ModuleGroup>> = DataKey.create("moduleGroup.array.key")
  }
}
