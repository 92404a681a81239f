// Stand-in for the host API: the data an action runs with.
package com.intellij.openapi.actionSystem

interface DataContext {
  fun <T : Any> getData(key: DataKey<T>): T?
}
