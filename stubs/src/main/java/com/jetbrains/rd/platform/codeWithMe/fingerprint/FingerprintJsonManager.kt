// Stand-in for the host API: the project fingerprints kept in a file, one a line.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

class FingerprintJsonManager {
  val projectFingerprintFilePath: Path = PathManager.getConfigDir().resolve("fingerprints")

  fun getFingerprints(path: Path, orphaned: Boolean): List<ProjectFingerprint> =
    if (Files.exists(path)) Files.readAllLines(path).filter { it.isNotBlank() }.map { ProjectFingerprint(it.trim()) } else emptyList()

  data class ProjectFingerprint(val fingerprint: String)
}
