// Stand-in for the host API: the IDE's persistent preferences, kept in the user's Java preferences.
package com.intellij.ide

import java.util.prefs.Preferences

object Prefs {
  private val node: Preferences = Preferences.userRoot().node("remote-suite")

  @JvmStatic fun getByteArray(key: String, default: ByteArray?): ByteArray? = node.getByteArray(key, default)

  @JvmStatic fun getLong(key: String, default: Long): Long = node.getLong(key, default)

  @JvmStatic fun putLong(key: String, value: Long) = node.putLong(key, value)

  @JvmStatic fun remove(key: String) = node.remove(key)
}
