// Stand-in for the host API: common data keys.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable

object CommonDataKeys {
  @JvmField val PROJECT: DataKey<com.intellij.openapi.project.Project> = DataKey.create("project")
  @JvmField val NAVIGATABLE_ARRAY: DataKey<Array<Navigatable>> = DataKey.create("NAVIGATABLE_ARRAY")
  @JvmField val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey.create("VIRTUAL_FILE")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
}
