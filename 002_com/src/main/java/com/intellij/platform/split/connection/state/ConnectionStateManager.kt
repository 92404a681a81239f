/*
 * Tracks a connection's lifecycle as a guarded state machine built on two coroutine shared flows.
 * Callers push candidate states through emitState into an internal event flow. One collector
 * checks each candidate against the current state with isTransitionAllowed and publishes only
 * accepted ones to mutableState, whose single replayed value is the current state. A second
 * collector passes every published state, starting with the initial NotConnected, to the
 * subclass's handleState. Moves into NotConnected or out of Terminated throw, other same-state
 * repeats are dropped, and some unusual moves are logged as errors yet allowed.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Closed
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connecting
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Declined
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Faulted
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.NotConnected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Terminated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Subclasses supply handleState, terminate and logPrefix; the given scope owns both collectors
 * started in init, so they stop when it is cancelled.
 */
abstract class ConnectionStateManager(protected val scope: CoroutineScope) {
  /**
   * Seeded with initialState via tryEmit, which succeeds without subscribers because of the replay
   * slot, so getCurrentState has a value before any event is processed.
   */
  protected val mutableState: MutableSharedFlow<ConnectionStateKind> =
    MutableSharedFlow<ConnectionStateKind>(REPLAY_COUNT, BUFFER_CAPACITY).apply { this.tryEmit(initialState) }

  /**
   * Read-only view for observers; requested changes go through emitState and the transition check
   * instead.
   */
  val state: SharedFlow<ConnectionStateKind>
    get() = mutableState.asSharedFlow()

  /**
   * Holds requested states before validation; emitState suspends when this buffer is full behind
   * the collector.
   */
  private val eventFlow = MutableSharedFlow<ConnectionStateKind>(REPLAY_COUNT, BUFFER_CAPACITY)

  init {
    // Checks run one at a time in this single collector, so each candidate is compared with the
    // state left by the previously accepted event.
    scope.launch {
      eventFlow.collect { newState ->
        if (isTransitionAllowed(getCurrentState(), newState)) {
          mutableState.emit(newState)
        }
      }
    }
    // Because state replays its latest value, handleState first receives the current state
    // (NotConnected at start) and then each accepted change in order.
    scope.launch {
      state.collect { newState -> handleState(newState) }
    }
  }

  abstract val logPrefix: String

  /**
   * Called from the collector in init for every published state, including the initial replayed
   * one.
   */
  abstract suspend fun handleState(state: ConnectionStateKind)

  abstract suspend fun terminate(exitCode: Int, message: String?)

  /**
   * Only enqueues the request; acceptance happens asynchronously in the collector, so
   * getCurrentState right after this may still return the old state.
   */
  suspend fun emitState(state: ConnectionStateKind) {
    LOG.debug { logPrefix + decryptString(-331607100 - 9685, 331607100 + 24105, 80737126857584L.toInt()) + state }
    eventFlow.emit(state)
  }

  /**
   * Reads the replayed latest value of mutableState, which holds one from construction on.
   */
  suspend fun getCurrentState(): ConnectionStateKind {
    return mutableState.first()
  }

  private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    LOG.debug {
      logPrefix + decryptString(-1444391400 + 62344, 1444391400 - 59245, 28292393901884L.toInt()) + currentValue +
      decryptString(-1444391400 + 62345, -1444391400 + 54867, 28292393901884L.toInt()) + newValue
    }
    // True publishes, false silently drops, the two fail helpers throw, and logTransition logs an
    // error but returns true. For example, Faulted to Connecting returns true, Connected to
    // Connected returns false, and Closed to Faulted is logged but still published.
    return when (currentValue) {
      is NotConnected -> when (newValue) {
        is NotConnected -> failInvalidTransition(currentValue, newValue)
        is Connecting -> true
        else -> logTransition(currentValue, newValue)
      }
      is Connecting -> when (newValue) {
        is NotConnected -> failInvalidTransition(currentValue, newValue)
        is Connecting -> false
        else -> true
      }
      is Connected -> when (newValue) {
        is NotConnected -> failInvalidTransition(currentValue, newValue)
        is Connected -> false
        is Connecting -> logTransition(currentValue, newValue)
        else -> true
      }
      is Faulted -> when (newValue) {
        is NotConnected -> failInvalidTransition(currentValue, newValue)
        is Faulted -> false
        is Connecting -> true
        is Closed -> logTransition(currentValue, newValue)
        is Declined -> logTransition(currentValue, newValue)
        is Connected -> logTransition(currentValue, newValue)
        else -> true
      }
      is Closed -> when (newValue) {
        is NotConnected -> failInvalidTransition(currentValue, newValue)
        is Closed -> false
        is Connecting -> true
        is Declined -> logTransition(currentValue, newValue)
        is Faulted -> logTransition(currentValue, newValue)
        is Connected -> logTransition(currentValue, newValue)
        else -> true
      }
      is Declined -> when (newValue) {
        is NotConnected -> failInvalidTransition(currentValue, newValue)
        is Declined -> false
        is Connecting -> true
        is Closed -> logTransition(currentValue, newValue)
        is Faulted -> logTransition(currentValue, newValue)
        is Connected -> logTransition(currentValue, newValue)
        else -> true
      }
      is Terminated -> when (newValue) {
        is Terminated -> false
        else -> failTerminatedTransition(currentValue, newValue)
      }
    }
  }

  /**
   * Throws IllegalStateException through error when anything other than Terminated follows
   * Terminated; the Nothing return type lets the call stand in a Boolean branch.
   */
  private fun failTerminatedTransition(
    currentState: Terminated,
    newState: ConnectionStateKind,
  ): Nothing = error(
    decryptString(1577427450 - 49438, -1577427450 + 52405, 54896694605381L.toInt()) + currentState +
    decryptString(1577427450 - 49436, 1577296380 + 60750, 54896694605381L.toInt()) + newState
  )

  /**
   * Same as above for any move into NotConnected, which can only be the initial state.
   */
  private fun failInvalidTransition(
    currentState: ConnectionStateKind,
    newState: NotConnected,
  ): Nothing = error(
    decryptString(-911591850 - 28064, 911591850 + 36257, 42791670783532L.toInt()) + currentState +
    decryptString(-911591850 - 28063, -911591850 - 36659, 42791670783532L.toInt()) + newState
  )

  // Reports an unexpected transition but still allows it.
  private fun logTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind): Boolean {
    LOG.error(
      decryptString(547872600 + 57200, -548003670 + 61247, 74813487409232L.toInt()) + currentState +
      decryptString(547872600 + 57203, 547872600 + 61959, 74813487409232L.toInt()) + newState
    )
    // Example: current Connected and new Connecting arrive here, so the error is logged and
    // Connecting is still published.
    return true
  }

  companion object {
    /**
     * One replayed value lets getCurrentState read the latest state and lets late collectors see
     * it.
     */
    private const val REPLAY_COUNT = 1

    /**
     * Extra slots beyond the replay value before emit suspends.
     */
    private const val BUFFER_CAPACITY = 10

    /**
     * Filled by unpackStrings in the init block below; slots are indexed by the value
     * decryptString derives from its first and third arguments.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(9)

    /**
     * Cache of decoded texts with the same indices as encodedStrings, filled lazily by
     * decryptString.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(9)

    /**
     * Must follow the two array declarations, because companion initializers run in text order.
     * The second call starts at the index the first returned, so the parts land in consecutive
     * slots.
     */
    init {
      val next = unpackStrings("", 14, 12, 0)
      unpackStrings("", 34, 60, next)
    }

    private val LOG: Logger = Logger.getInstance(javaClass)

    /**
     * Replayed as the first value of mutableState for every manager.
     */
    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

    // Splits a packed blob into length-prefixed parts and unmasks each of them.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var partLength = firstLength
      // Starts at -1 so the increment at the loop top lands on 0 for the first part; for later
      // parts it skips the length character read at the end of the previous pass.
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + partLength).toCharArray()
        var i = 0
        do {
          // Seven-entry mask cycle; character i is XORed with key xor the mask for i mod 7.
          val mask = when (i % 7) {
            0 -> 23
            1 -> 120
            2 -> 71
            3 -> 103
            4 -> 4
            5 -> 50
            else -> 20
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        encodedStrings[count++] = String(chars).intern()
        // Example: with firstLength 14 the first part spans 0..13, the length character is read at
        // 14, and the next part starts at 15.
        position += partLength
        // Returns the next free slot in encodedStrings, which the caller uses as the start for the
        // next blob.
        if (position >= packed.length) return count
        partLength = packed[position].code
      }
    }

    // Decodes one of the packed string constants and caches the result.
    private fun decryptString(indexSeed: Int, keySeed: Int, salt: Int): String {
      // The low 16 bits of indexSeed xor salt xor a fixed mask pick the slot in both arrays.
      val index = (indexSeed xor salt xor 0xffffd69e.toInt()) and 0xffff
      // A cached hit skips decoding entirely.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded character's low byte, passed through substitution, sets a shift taken
      // off both starting keys.
      val shift = substitution(chars[0].code and 0xff)
      val key = keySeed xor salt
      // The key's low byte starts the even-position key; subtracting the shift and adding 256 when
      // negative keeps it in 0..255, e.g. 10 - 30 = -20 becomes 236.
      var even = (key and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      // The key's second byte starts the odd-position key, kept in range the same way.
      var odd = ((key and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // Rotates the key right by 3 within 8 bits and mixes in the just-decoded character, so
          // each output depends on all earlier ones of the same parity; e.g. a key of 1 rotates to
          // 32 before the XOR.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached so later calls for the same slot return the same instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }

    /**
     * Fixed lookup for 0 to 254; any other value yields 2, and since the caller passes a masked
     * byte, only 255 reaches the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 5; 1 -> 182; 2 -> 56; 3 -> 90; 4 -> 161; 5 -> 185; 6 -> 217; 7 -> 50
      8 -> 63; 9 -> 44; 10 -> 87; 11 -> 229; 12 -> 30; 13 -> 130; 14 -> 40; 15 -> 159
      16 -> 211; 17 -> 173; 18 -> 76; 19 -> 172; 20 -> 114; 21 -> 17; 22 -> 112; 23 -> 125
      24 -> 221; 25 -> 62; 26 -> 31; 27 -> 101; 28 -> 169; 29 -> 227; 30 -> 178; 31 -> 143
      32 -> 19; 33 -> 242; 34 -> 103; 35 -> 46; 36 -> 49; 37 -> 20; 38 -> 52; 39 -> 45
      40 -> 132; 41 -> 232; 42 -> 129; 43 -> 128; 44 -> 148; 45 -> 137; 46 -> 118; 47 -> 102
      48 -> 8; 49 -> 37; 50 -> 224; 51 -> 75; 52 -> 200; 53 -> 134; 54 -> 53; 55 -> 27
      56 -> 96; 57 -> 204; 58 -> 140; 59 -> 230; 60 -> 253; 61 -> 109; 62 -> 54; 63 -> 225
      64 -> 67; 65 -> 167; 66 -> 34; 67 -> 47; 68 -> 228; 69 -> 197; 70 -> 138; 71 -> 175
      72 -> 177; 73 -> 51; 74 -> 131; 75 -> 255; 76 -> 247; 77 -> 4; 78 -> 115; 79 -> 92
      80 -> 154; 81 -> 15; 82 -> 25; 83 -> 70; 84 -> 72; 85 -> 244; 86 -> 203; 87 -> 93
      88 -> 116; 89 -> 158; 90 -> 195; 91 -> 39; 92 -> 80; 93 -> 89; 94 -> 26; 95 -> 86
      96 -> 165; 97 -> 191; 98 -> 84; 99 -> 106; 100 -> 162; 101 -> 248; 102 -> 220; 103 -> 43
      104 -> 133; 105 -> 0; 106 -> 127; 107 -> 160; 108 -> 181; 109 -> 213; 110 -> 136; 111 -> 82
      112 -> 121; 113 -> 78; 114 -> 110; 115 -> 24; 116 -> 209; 117 -> 108; 118 -> 21; 119 -> 74
      120 -> 205; 121 -> 147; 122 -> 149; 123 -> 250; 124 -> 124; 125 -> 216; 126 -> 251; 127 -> 179
      128 -> 119; 129 -> 186; 130 -> 241; 131 -> 55; 132 -> 61; 133 -> 88; 134 -> 38; 135 -> 111
      136 -> 69; 137 -> 157; 138 -> 104; 139 -> 139; 140 -> 190; 141 -> 12; 142 -> 189; 143 -> 223
      144 -> 122; 145 -> 141; 146 -> 18; 147 -> 176; 148 -> 239; 149 -> 183; 150 -> 135; 151 -> 235
      152 -> 207; 153 -> 113; 154 -> 7; 155 -> 184; 156 -> 42; 157 -> 123; 158 -> 238; 159 -> 58
      160 -> 208; 161 -> 16; 162 -> 212; 163 -> 73; 164 -> 234; 165 -> 3; 166 -> 180; 167 -> 13
      168 -> 77; 169 -> 166; 170 -> 153; 171 -> 81; 172 -> 206; 173 -> 188; 174 -> 36; 175 -> 237
      176 -> 97; 177 -> 95; 178 -> 107; 179 -> 168; 180 -> 68; 181 -> 171; 182 -> 28; 183 -> 170
      184 -> 66; 185 -> 210; 186 -> 99; 187 -> 10; 188 -> 243; 189 -> 22; 190 -> 152; 191 -> 151
      192 -> 245; 193 -> 174; 194 -> 94; 195 -> 100; 196 -> 65; 197 -> 60; 198 -> 214; 199 -> 145
      200 -> 14; 201 -> 120; 202 -> 71; 203 -> 6; 204 -> 117; 205 -> 156; 206 -> 105; 207 -> 187
      208 -> 33; 209 -> 196; 210 -> 240; 211 -> 252; 212 -> 57; 213 -> 218; 214 -> 146; 215 -> 246
      216 -> 23; 217 -> 85; 218 -> 64; 219 -> 215; 220 -> 48; 221 -> 233; 222 -> 59; 223 -> 202
      224 -> 144; 225 -> 222; 226 -> 9; 227 -> 164; 228 -> 41; 229 -> 219; 230 -> 91; 231 -> 79
      232 -> 83; 233 -> 126; 234 -> 192; 235 -> 194; 236 -> 1; 237 -> 199; 238 -> 198; 239 -> 226
      240 -> 155; 241 -> 35; 242 -> 231; 243 -> 98; 244 -> 163; 245 -> 150; 246 -> 193; 247 -> 254
      248 -> 29; 249 -> 236; 250 -> 32; 251 -> 249; 252 -> 142; 253 -> 11; 254 -> 201
      else -> 2
    }
  }
}
