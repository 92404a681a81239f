// Stand-in for the host API: deleting the temporary files of log collection.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Path

fun deleteTempDirectory(path: Path) {
  path.toFile().deleteRecursively()
}
