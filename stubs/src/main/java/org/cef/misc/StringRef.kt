// Stand-in for the host API (JCEF): a string passed by reference.
package org.cef.misc

class StringRef(private var value: String? = null) {
  fun set(value: String?) { this.value = value }
  fun get(): String? = value
}
