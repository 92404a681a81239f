package com.jetbrains.thinclient.sshAgentProxy

import java.nio.file.Path
import kotlin.io.path.exists

/** How to reach an SSH agent: the forwarding kind and, for [ForwardingType.SpecifiedKey], the key file the user typed (or the one found). */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var keyPath: String = "",
) {
  /** The key file as typed by the user. */
  val filePath: String get() = keyPath

  /** The first of the usual private key files in ~/.ssh that exists, or null. */
  val autodetectedKeyPath: String?
    get() {
      val sshDir = Path.of(System.getProperty("user.home"), ".ssh")
      return listOf("id_ed25519", "id_ecdsa", "id_rsa").map { sshDir.resolve(it) }.firstOrNull { it.exists() }?.toString()
    }

  /** The key file to use: the typed one, else the auto-detected one. */
  val resolvedKeyPath: String get() = keyPath.ifBlank { autodetectedKeyPath ?: keyPath }
}
