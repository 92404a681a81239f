// Stand-in for the host API: a small tree of nodes, each a byte tag with data, stored by parent index.
package com.intellij.codeInsight.hints.declarative.impl.util

class TinyTree<T>(private val tags: List<Byte>, private val data: List<T>, private val parents: List<Int>) {
  fun isSameAs(other: TinyTree<T>, byteEq: (Byte, Byte) -> Boolean, dataEq: (T, T) -> Boolean): Boolean {
    if (tags.size != other.tags.size || parents != other.parents) return false
    return tags.indices.all { byteEq(tags[it], other.tags[it]) && dataEq(data[it], other.data[it]) }
  }
}
