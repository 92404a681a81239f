// Stand-in for the host API: the mode the application was started in.
package com.intellij.idea

object AppMode {
  @Volatile private var remoteDevHost = false

  /** What the host sets when it starts as a remote-development backend. */
  @JvmStatic fun setRemoteDevHost(value: Boolean) { remoteDevHost = value }

  @JvmStatic fun isRemoteDevHost(): Boolean = remoteDevHost
}
