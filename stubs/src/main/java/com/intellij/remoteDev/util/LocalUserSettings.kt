// Stand-in for the host API: the local user's remote-development settings, kept for this run.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile private var userName: String? = null

  @JvmStatic fun getUserName(): String? = userName

  @JvmStatic fun setUserName(name: String) {
    userName = name
  }
}
