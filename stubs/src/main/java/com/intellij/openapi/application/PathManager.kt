// Stand-in for the host API: where the IDE keeps its files; here the configuration folder under the user's home.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic fun getConfigDir(): Path = Path.of(System.getProperty("user.home"), ".config", "dev.remote.suite")

  @JvmStatic fun getLogPath(): String = getConfigDir().resolve("log").toString()

  /** The configuration folder the IDE was started with; here the same as [getConfigDir]. */
  @JvmStatic fun getOriginalConfigDir(): Path = getConfigDir()
}
