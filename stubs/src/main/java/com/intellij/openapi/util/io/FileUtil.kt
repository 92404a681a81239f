// Stand-in for the host API: file helpers.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  /** Deletes the file or directory tree; true when nothing is left at the path. */
  @JvmStatic
  fun delete(file: File): Boolean = file.deleteRecursively() || !file.exists()
}
