// Stand-in for the host API (rd): a protocol connection and the models bound to it.
package com.jetbrains.rd.framework

interface IProtocol {
  /** The model of type [type] bound to this protocol, created on first use. */
  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T
}
