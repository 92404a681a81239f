/*
 * Holds a connection state behind a reentrant lock and accepts only some moves from one state to
 * another. The value setter, set and trySetValue all pass through validateAndSet, which returns
 * false for ignored moves and throws IllegalStateException for forbidden ones. Only accepted
 * changes fire changeSignal, and they fire after validateAndSet has released the lock. advise
 * replays the current value before subscribing, and asFlow wraps the property in PropertyFlow. The
 * companion object builds the exception messages from a table of encoded text, caching each
 * message once it is built.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow

internal class ObservableProperty : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
  private val lock = ReentrantLock()

  /**
   * Starts as ConnectingState. Only reset can bring it back there, because validateAndSet refuses
   * ConnectingState as a new value.
   */
  private var currentValue: ConnectionState = ConnectingState

  override var value: ConnectionState
    get() = currentValue
    set(newValue) {
      // An ignored move, such as setting the same state again, returns before the signal, so
      // listeners see no event. A forbidden move throws out of the setter before anything changes.
      if (!validateAndSet(newValue)) return
      changeSignal.fire(newValue)
  }

  override fun set(newValue: ConnectionState) {
    value = newValue
  }

  // Only applies the new value while the current one is ConnectedState or ConnectingState.
  public fun trySetValue(newValue: ConnectionState): Boolean {
    val changed = lock.withLock {
      // Holding the lock across the check and validateAndSet is possible because the lock is
      // reentrant. No other thread can change the value between them. For example, if the value is
      // ClosedState, setting ConnectedState here returns false, while the plain setter would
      // throw.
      if (value == ConnectedState || value == ConnectingState) validateAndSet(newValue) else false
    }
    if (!changed) return false
    changeSignal.fire(newValue)
    return true
  }

  public fun setValueAndRun(newValue: ConnectionState, block: () -> Unit) {
    // block runs only when the state was accepted, and only after listeners have been notified.
    if (!trySetValue(newValue)) return
    block()
  }

  // Restores the initial state without notifying listeners.
  public fun reset() = lock.withLock {
    // Writes the field directly, skipping both validation and changeSignal, so subscribers keep
    // the last state they were told about.
    currentValue = ConnectingState
  }

  private val changeSignal = Signal<ConnectionState>()

  override val change: ISource<ConnectionState>
    get() = changeSignal

  private fun validateAndSet(newValue: ConnectionState): Boolean = lock.withLock {
    val key = 23924902799770L.toInt()
    // Equal values count as no change and never throw. This includes ConnectingState replacing
    // itself.
    if (currentValue == newValue) return false
    if (newValue == ConnectingState) throw IllegalStateException(
      decryptString(-1934986410 - -9242, -1934986410 - -11098, key) + currentValue +
      decryptString(-1934986410 - -9249, 1934986410 - 22604, key))
    // ConnectedState and ConnectingState accept any other state. ConnectionFailure ignores
    // ConnectionFailure and ClosedState. FailedState ignores ClosedState and FailedState.
    // ClosedState ignores only itself. Every other move throws.
    when (currentValue) {
      is ConnectedState -> { }
      is ConnectingState -> { }
      is ConnectionFailure -> when (newValue) {
        is ConnectedState -> throw IllegalStateException(decryptString(-1934986410 - -9248, 1934986410 - 12213, key))
        is ConnectingState -> throw IllegalStateException(
          decryptString(-1934986410 - -9253, 1934986410 - 26024, key) + currentValue +
          decryptString(-1934986410 - -9252, 1934986410 - 21958, key) + newValue)
        is ConnectionFailure,
        is ClosedState,
          -> return false
        is FailedState ->
          throw IllegalStateException(
            decryptString(-1934986410 - -9247, -1934986410 - -32446, key) + currentValue +
            decryptString(-1934986410 - -9246, -1934986410 - -32918, key) + newValue)
      }

      is FailedState -> when (newValue) {
        is ConnectedState -> throw IllegalStateException(decryptString(-1934986410 - -9251, 1934986410 - 16899, key))
        is ConnectingState ->
          throw IllegalStateException(
            decryptString(-1934986410 - -9253, 1934986410 - 26024, key) + currentValue +
            decryptString(-1934986410 - -9252, 1934986410 - 21958, key) + newValue)
        is ConnectionFailure ->
          throw IllegalStateException(
            decryptString(-1934986410 - -9253, 1934986410 - 26024, key) + currentValue +
            decryptString(-1934986410 - -9252, 1934986410 - 21958, key) + newValue)
        is ClosedState,
        is FailedState -> return false
      }

      is ClosedState -> when (newValue) {
        is ConnectedState -> throw IllegalStateException(decryptString(-1934986410 - -9251, 1934986410 - 16899, key))
        is ConnectingState ->
          throw IllegalStateException(
            decryptString(-1934986410 - -9253, 1934986410 - 26024, key) + currentValue +
            decryptString(-1934986410 - -9252, 1934986410 - 21958, key) + newValue)
        is ConnectionFailure ->
          throw IllegalStateException(
            decryptString(-1934986410 - -9253, 1934986410 - 26024, key) + currentValue +
            decryptString(-1934986410 - -9252, 1934986410 - 21958, key) + newValue)
        is FailedState ->
          throw IllegalStateException(
            decryptString(-1934986410 - -9253, 1934986410 - 26024, key) + currentValue +
            decryptString(-1934986410 - -9252, 1934986410 - 21958, key) + newValue)
        is ClosedState -> return false
      }
    }

    // Reached only for accepted moves, and it runs while the lock is still held.
    currentValue = newValue
    return true
  }

  override fun advise(lifetime: Lifetime, handler: (ConnectionState) -> Unit) {
    if (!lifetime.isAlive) return
    // Reading the value and subscribing under the lock keeps a concurrent set from being applied
    // between the two steps.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  override fun asFlow(): Flow<ConnectionState> = PropertyFlow(this)

  companion object {
    // Reports true while the state is ConnectingState or ConnectedState, which are the two states
    // trySetValue allows moving away from.
    fun isActive(property: ObservableProperty): Boolean = property.value.let { it == ConnectingState || it == ConnectedState }

    fun isConnected(property: ObservableProperty): Boolean = property.value == ConnectedState

    // Encoded string table, filled once from the packed data below.
    private val encodedStrings: Array<String?>
    // Holds one cached message per table slot. Each slot is filled on its first lookup in
    // decryptString.
    private val decodedStrings = arrayOfNulls<String>(13)

    private val SUBSTITUTION = intArrayOf(
      162, 166, 152, 62, 61, 68, 30, 88, 89, 82,
      58, 170, 176, 192, 147, 243, 216, 205, 180, 4,
      157, 55, 242, 164, 102, 146, 118, 10, 244, 226,
      222, 125, 233, 103, 56, 53, 187, 71, 120, 14,
      145, 98, 229, 119, 116, 208, 213, 128, 33, 60,
      168, 142, 63, 65, 1, 163, 7, 204, 179, 141,
      217, 191, 212, 219, 42, 40, 32, 29, 206, 203,
      149, 110, 77, 41, 64, 211, 99, 86, 144, 104,
      22, 107, 183, 87, 83, 135, 79, 235, 210, 84,
      19, 80, 234, 16, 207, 236, 193, 73, 252, 81,
      250, 111, 48, 28, 194, 31, 52, 130, 200, 143,
      36, 25, 214, 160, 251, 246, 175, 171, 181, 202,
      92, 227, 2, 136, 218, 24, 247, 239, 161, 184,
      54, 91, 47, 9, 198, 59, 100, 72, 139, 112,
      12, 38, 43, 113, 90, 57, 67, 189, 121, 220,
      117, 196, 70, 66, 5, 230, 215, 108, 132, 124,
      138, 238, 231, 209, 123, 3, 165, 85, 172, 20,
      224, 241, 115, 114, 148, 126, 37, 201, 106, 21,
      6, 131, 133, 154, 153, 249, 97, 8, 178, 44,
      39, 69, 158, 169, 223, 245, 173, 51, 23, 253,
      34, 46, 11, 122, 195, 228, 221, 78, 174, 155,
      35, 137, 240, 26, 105, 225, 254, 96, 248, 156,
      151, 140, 182, 150, 27, 159, 0, 50, 18, 15,
      199, 74, 45, 93, 177, 17, 49, 190, 197, 76,
      129, 75, 127, 188, 94, 167, 95, 13, 185, 134,
      109, 186, 232, 237, 255, 101,
    )

    init {
      val table = arrayOfNulls<String>(13)
      var count = 0
      for (data in arrayOf("", "")) {
        // The first segment is 8 chars long; each following one is prefixed by its length.
        var segmentLength = 8
        var position = -1
        while (true) {
          // Moves past the length character so that the substring starts at the segment's first
          // character.
          position++
          val segment = data.substring(position, position + segmentLength)
          table[count++] = unmaskSegment(segment)
          position += segmentLength
          if (position >= data.length) break
          segmentLength = data[position].code
        }
      }
      encodedStrings = table
    }

    private fun unmaskSegment(segment: String): String {
      val chars = segment.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 76
          1 -> 95
          2 -> 120
          3 -> 84
          4 -> 22
          5 -> 10
          else -> 71
        }
        // The mask repeats every seven characters. Each character is XORed with 47 combined with
        // the mask for its position.
        chars[index] = (chars[index].code xor (47 xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the combined value are used as the index into the table.
      val index = (selector xor key xor 0xffffbee9.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even and odd characters use separate keys, taken from the low byte and the second byte
        // of seed xor key, each reduced by shift. When a key goes negative it is wrapped into
        // 0..255, so a low byte of 5 with a shift of 10 gives 251.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within eight bits and then mixed with the
            // character just produced. Each output character therefore affects the key for the
            // next character of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The result is interned and stored, so later calls for the same index return the cached
        // string without decoding it again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
