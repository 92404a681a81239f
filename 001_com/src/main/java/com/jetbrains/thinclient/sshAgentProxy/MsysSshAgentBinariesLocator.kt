package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.util.SystemInfoRt
import java.nio.file.Files
import java.nio.file.Path

/** Finds the directory holding `ssh-agent` and `ssh-add`: Git for Windows' msys `usr/bin` on Windows, else the first on PATH. */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() {
      val agentName = if (SystemInfoRt.isWindows) "ssh-agent.exe" else "ssh-agent"
      val candidates = buildList {
        if (SystemInfoRt.isWindows) {
          listOfNotNull(System.getenv("ProgramFiles"), System.getenv("ProgramW6432"), System.getenv("LOCALAPPDATA")?.let { "$it\\Programs" })
            .forEach { add(Path.of(it, "Git", "usr", "bin")) }
        }
        System.getenv("PATH")?.split(java.io.File.pathSeparator)?.filter { it.isNotBlank() }?.forEach { add(Path.of(it)) }
        add(Path.of("/usr/bin"))
      }
      return candidates.firstOrNull { Files.isRegularFile(it.resolve(agentName)) }
             ?: throw IllegalStateException("$agentName is not found")
    }
}
