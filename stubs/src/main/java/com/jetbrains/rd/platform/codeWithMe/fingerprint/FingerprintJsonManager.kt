// Stand-in for the host API: writes session fingerprints as JSON lines to a file under the config folder, and reads the project fingerprints kept one a line.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption

class FingerprintJsonManager(private val sessionFingerprintFilePath: Path = PathManager.getConfigDir().resolve("session-fingerprints.json")) {
  val projectFingerprintFilePath: Path = PathManager.getConfigDir().resolve("fingerprints")

  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    Files.createDirectories(sessionFingerprintFilePath.parent)
    val json = "{\"host\":\"${fingerprint.host}\",\"port\":${fingerprint.port},\"userName\":\"${fingerprint.userName.replace("\\", "\\\\").replace("\"", "\\\"")}\"}\n"
    Files.writeString(sessionFingerprintFilePath, json, StandardOpenOption.CREATE, StandardOpenOption.APPEND)
  }

  fun getFingerprints(path: Path, orphaned: Boolean): List<ProjectFingerprint> =
    if (Files.exists(path)) Files.readAllLines(path).filter { it.isNotBlank() }.map { ProjectFingerprint(it.trim()) } else emptyList()

  data class ProjectFingerprint(val fingerprint: String)
}
