// Stand-in for the host API: the values already known to the action data context.
package com.intellij.openapi.actionSystem

interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}
