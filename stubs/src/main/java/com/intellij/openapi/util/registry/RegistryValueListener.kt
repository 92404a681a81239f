// Stand-in for the host API: a listener told when a registry value changes.
package com.intellij.openapi.util.registry

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue) {}
}
