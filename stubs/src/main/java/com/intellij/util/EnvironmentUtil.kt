// Stand-in for the host API: the process environment.
package com.intellij.util

object EnvironmentUtil {
  @JvmStatic
  fun getValue(name: String): String? = System.getenv(name)
}
