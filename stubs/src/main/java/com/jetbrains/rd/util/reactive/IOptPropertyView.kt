// Stand-in for the host API (rd): a property that may have no value yet, read-only view.
package com.jetbrains.rd.util.reactive

interface IOptPropertyView<out T : Any> {
  val valueOrNull: T?
}
