// Stand-in for the host API: a typed key for user data.
package com.intellij.openapi.util

class Key<T>(private val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmStatic fun <T> create(name: String): Key<T> = Key(name)
  }
}
