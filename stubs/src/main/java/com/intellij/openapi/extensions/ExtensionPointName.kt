// Stand-in for the host API: a named extension point and the extensions registered on it.
package com.intellij.openapi.extensions

import com.intellij.openapi.diagnostic.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = (extensions[name] ?: emptyList<Any>()) as List<T>

  fun getExtensions(): List<T> = extensionList

  /** What the host does for each extension the descriptor declares. */
  fun registerExtension(extension: T) {
    extensions.getOrPut(name) { CopyOnWriteArrayList() }.add(extension)
  }

  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull {
    try { predicate(it) } catch (e: Exception) { Logger.getInstance(ExtensionPointName::class.java).error(e); false }
  }

  fun forEachExtensionSafe(consumer: (T) -> Unit) = extensionList.forEach {
    try { consumer(it) } catch (e: Exception) { Logger.getInstance(ExtensionPointName::class.java).error(e) }
  }

  companion object {
    private val extensions = ConcurrentHashMap<String, MutableList<Any>>()

    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
