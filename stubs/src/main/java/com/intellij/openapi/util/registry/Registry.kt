// Stand-in for the host API: the IDE's registry of switches, read here from system properties.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic fun `is`(key: String): Boolean = System.getProperty(key).toBoolean()
  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue
  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperty(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)
  @JvmStatic fun get(key: String): RegistryValue = RegistryValue(key)
  @JvmStatic fun stringValue(key: String): String = System.getProperty(key) ?: ""
}
