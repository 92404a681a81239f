// Stand-in for the host API: a file of the IDE's virtual file system.
package com.intellij.openapi.vfs

abstract class VirtualFile {
  abstract val name: String
  abstract val path: String
  abstract val isDirectory: Boolean

  override fun toString(): String = "file://$path"
}
