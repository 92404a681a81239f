// Stand-in for the host API (JCEF): an int passed by reference.
package org.cef.misc

class IntRef(private var value: Int = 0) {
  fun set(value: Int) { this.value = value }
  fun get(): Int = value
}
