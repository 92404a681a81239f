// Stand-in for the host API: a 64-bit hash of a string's characters (FNV-1a over the UTF-16 units).
package com.intellij.openapi.util.text

object StringHash {
  @JvmStatic
  fun buz(text: String): Long {
    var hash = -0x340d631b7bdddcdbL
    for (ch in text) {
      hash = (hash xor ch.code.toLong()) * 0x100000001b3L
    }
    return hash
  }
}
