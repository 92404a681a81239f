// Stand-in for the host API (rd): a protocol over a wire, holding the models bound to it.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.ConcurrentHashMap

class Protocol(
  val name: String,
  val serializers: Serializers,
  val identity: Identities,
  val scheduler: IScheduler,
  val wire: IWire,
  val lifetime: Lifetime,
) : IProtocol {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  override fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T =
    type.cast(extensions.computeIfAbsent(type) { create() })
}
