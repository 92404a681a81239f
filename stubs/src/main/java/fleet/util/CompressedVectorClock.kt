// Stand-in for the host API (fleet): a vector clock (the last change seen per replica), in the form sent over RPC.
package fleet.util

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class CompressedVectorClock(val clock: Map<Int, Long>) {
  /** Whether this clock has seen every change [other] has. */
  fun dominates(other: CompressedVectorClock): Boolean = other.clock.all { (replica, time) -> (clock[replica] ?: -1L) >= time }

  override fun equals(other: Any?): Boolean = other is CompressedVectorClock && other.clock == clock
  override fun hashCode(): Int = clock.hashCode()
  override fun toString(): String = "CompressedVectorClock($clock)"

  companion object {
    private val mapSerializer = MapSerializer(Int.serializer(), Long.serializer())

    fun serializer(): KSerializer<CompressedVectorClock> = object : KSerializer<CompressedVectorClock> {
      override val descriptor: SerialDescriptor get() = mapSerializer.descriptor
      override fun serialize(encoder: Encoder, value: CompressedVectorClock) = mapSerializer.serialize(encoder, value.clock)
      override fun deserialize(decoder: Decoder): CompressedVectorClock = CompressedVectorClock(mapSerializer.deserialize(decoder))
    }
  }
}
