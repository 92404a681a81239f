// Stand-in for the host API: writes session fingerprints as JSON lines to a file under the config folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption

class FingerprintJsonManager(private val sessionFingerprintFilePath: Path = PathManager.getConfigDir().resolve("session-fingerprints.json")) {
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    Files.createDirectories(sessionFingerprintFilePath.parent)
    val json = "{\"host\":\"${fingerprint.host}\",\"port\":${fingerprint.port},\"userName\":\"${fingerprint.userName.replace("\\", "\\\\").replace("\"", "\\\"")}\"}\n"
    Files.writeString(sessionFingerprintFilePath, json, StandardOpenOption.CREATE, StandardOpenOption.APPEND)
  }
}
