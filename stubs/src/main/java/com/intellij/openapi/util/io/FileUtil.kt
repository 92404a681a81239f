// Stand-in for the host API: file helpers.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  @JvmStatic fun createTempFile(prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    File.createTempFile(prefix.padEnd(3, '_'), suffix).also { if (deleteOnExit) it.deleteOnExit() }

  /** [name] with each character that a file name may not hold replaced by '_'. */
  @JvmStatic fun sanitizeFileName(name: String): String = name.replace(Regex("[^\\w.\\- ]"), "_")

  /** Deletes the file or directory tree; true when nothing is left at the path. */
  @JvmStatic
  fun delete(file: File): Boolean = file.deleteRecursively() || !file.exists()
}
