/*
 * Runs one connection attempt per registered TransportCreator and returns the TransportInfo that
 * completes a shared CompletableFuture. The attempts of one connect call share that future, one
 * nested lifetime definition and one AtomicInteger. connect suspends until the future completes or
 * the connect timeout runs out. onCreatorCompleted counts finished attempts and fails the future
 * once the count reaches the number of creators. registerTransport and waitForReady send an
 * encoded control message on a transport's channel and check the peer's reply, and every log and
 * error text comes from decryptString, which decodes and caches entries of a companion string
 * table filled once in init.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.runtime.coroutines.ConnectionCoroutines
import com.intellij.platform.split.connection.config.timeouts.ConnectionTimeouts
import com.intellij.platform.split.connection.transport.protocol.channel.ControlMessageCodec
import com.intellij.platform.split.connection.transport.protocol.channel.ReadyResponse
import com.intellij.platform.split.connection.transport.setup.errors.TransportConnectionException
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds creators in a concurrent list so they can be added while connect takes a snapshot of it;
 * the constructor lifetime is the parent of the nested definition made by each connect call.
 */
internal class TransportCreatorHub(
  private val lifetime: Lifetime,
) : TransportCreatorRegistry {
  private val creators: ConcurrentList<TransportCreator> = ContainerUtil.createConcurrentList()
  /**
   * Reads the companion counter, so it reports how many connect calls have started across all
   * hubs, not how many creators are registered.
   */
  val creatorCount: Int get() = creatorCounter.get()

  /**
   * toList returns a copy, so creators added later do not show up in the returned list.
   */
  override fun getCreators(): List<TransportCreator> = creators.toList()

  /**
   * There is no duplicate check, so adding the same creator twice makes connect launch two
   * attempts for it.
   */
  override fun addCreator(creator: TransportCreator) {
    creators.add(creator)
  }

  /**
   * The parameter shadows the field, so this loops over the argument and adds each element through
   * addCreator.
   */
  override fun addCreators(creators: List<TransportCreator>) {
    creators.forEach {
      addCreator(it)
    }
  }

  /**
   * Filters the live list by type; an empty result means no creator of that type is registered.
   */
  override fun getCreatorsByTransport(transportType: TransportType): List<TransportCreator> {
    return creators.filter { it.type == transportType }
  }

  /**
   * Throws TransportConnectionException at once when no creator is registered, and
   * IllegalStateException when nothing completes the future within
   * ConnectionTimeouts.connectTimeout.
   */
  override suspend fun connect(lifetime: Lifetime): TransportInfo {
    // toInt keeps the low 32 bits of the long; this seed goes with each number pair passed to
    // decryptString to select and decode one text.
    val seed = 63975871760512L.toInt()
    LoggerHolder.logger.info(decryptString(1961069340 + 16547, -1961069340 - 27386, seed) + creators.size)
    if (creators.isEmpty()) {
      throw TransportConnectionException(decryptString(1961069340 + 16544, -1961069340 - 6840, seed))
    }

    val future = CompletableFuture<TransportInfo>()
    // Nested under the hub's constructor lifetime, not the lifetime parameter; every attempt of
    // this call gets this same definition, and onCreatorCompleted terminates it.
    val definition = this.lifetime.createNested()
    // getAndIncrement returns the value from before the increment, so the first call on a fresh
    // counter gets 0 and the next gets 1; the number tags this call's log lines.
    val transportCounter = creatorCounter.getAndIncrement()
    val transportCountStr = decryptString(1961069340 + 16545, -1961069340 - 15315, seed) + transportCounter
    // The parameter lifetime is watched here only to emit a debug message when it ends.
    lifetime.onTermination {
      if (LoggerHolder.logger.isDebugEnabled) {
        LoggerHolder.logger.debug(transportCountStr + decryptString(872008710 + (-16916).toChar().code,
                                                                    -872008710 - (-16981).toChar().code,
                                                                    47235178236638L.toInt()))
      }
    }
    // Shared by all attempts of this call; onCreatorCompleted adds one for each finished attempt.
    val terminateCounter = AtomicInteger(0)
    // Loops over a snapshot, so a creator added while this call runs gets no attempt in it.
    creators.toList().forEach { creator ->
      val transportCreatorStr = decryptString(1961069340 + 16534, -1961069340 - 28154, seed) + creator.type.stringId +
                                decryptString(1961069340 + 16535, -1961069340 - -746, seed) + transportCounter

      if (LoggerHolder.logger.isDebugEnabled) {
        LoggerHolder.logger.debug(transportCreatorStr + decryptString(1961069340 + 16532, -1961069340 - 20657, seed) +
                                  creator.name)
      }
      // Attempts run concurrently in the connection scope; connect never joins them and only waits
      // on the future.
      ConnectionCoroutines.getInstance().scope().launch(ConnectionCoroutines.context()) {
        ConnectionAttempt(definition, creator, transportCreatorStr, transportCounter, this@TransportCreatorHub, future,
                          terminateCounter, transportCountStr).attemptConnection()
      }
    }

    val timeout = ConnectionTimeouts.connectTimeout.value
    LoggerHolder.logger.info(transportCountStr + decryptString(1961069340 + 16533, -1961069340 - 16238, seed) + timeout +
                             decryptString(1961069340 + 16538, -1961069340 - 25174, seed))
    // withTimeoutOrNull yields null when time runs out, and the elvis turns that into an
    // IllegalStateException; if the future completes exceptionally, await rethrows that exception
    // instead, such as the TransportConnectionException from onCreatorCompleted.
    val result = withTimeoutOrNull(timeout) {
      future.await()
    } ?: throw IllegalStateException(decryptString(1961069340 + 16539, 1961069340 + 10934, seed) + timeout)

    LoggerHolder.logger.info(transportCountStr + decryptString(1961069340 + 16536, -1961069340 - 11410, seed) + result.name)
    return result
  }

  /**
   * Logs first, then encodes the transport's frameSource with ControlMessageCodec and sends the
   * result on the transport's own channel, the same channel waitForReady reads from.
   */
  internal fun registerTransport(creatorName: String, transportInfo: TransportInfo) {
    val seed = 97467979455277L.toInt()
    LoggerHolder.logger.info(creatorName + decryptString(2008385610 - 12355, -2008385610 - -11099, seed) +
                             transportInfo.name)

    val encodedPayload = ControlMessageCodec.encode(transportInfo.frameSource)
    transportInfo.channel.send2(encodedPayload)
  }

  /**
   * Waits for the peer's reply on the transport.
   * Returns false when the wait times out or the reply is not a ready response.
   */
  internal suspend fun waitForReady(creatorName: String, transportInfo: TransportInfo): Boolean {
    val seed = 120384959266865L.toInt()
    val readyTimeout = ConnectionTimeouts.readyTimeout.value
    val logger = LoggerHolder.logger

    logger.info(creatorName + decryptString(-1320923460 - 2978, 1320923460 + 2368, seed) +
                transportInfo.name + decryptString(-1320923460 - 2979, -1320923460 - 8984, seed) + readyTimeout)
    // receive runs under readyTimeout, and a null result is treated below as a timeout.
    val result = withTimeoutOrNull(readyTimeout) {
      transportInfo.channel.receive()
    }

    if (result == null) {
      if (logger.isDebugEnabled) {
        logger.debug(creatorName + decryptString(-1320923460 - 2980, -1320923460 - 5899, seed) + readyTimeout)
      }
      return false
    }
    // Any other message type is logged at warn level and counts as not ready; a ReadyResponse
    // decides the outcome through its isSuccess flag.
    if (result !is ReadyResponse) {
      LoggerHolder.logger.warn(creatorName + decryptString(-1320923460 - 2973, -1320923460 - 12189, seed) + result)
      return false
    }

    return result.isSuccess
  }

  companion object {
    /**
     * Shared by all hub instances; connect numbers each call with it, and creatorCount reads it.
     */
    private val creatorCounter = AtomicInteger(0)
    /**
     * Holds the 27 entries filled by init, which decryptString reads by index.
     */
    private val stringTable = arrayOfNulls<String>(27)
    /**
     * Same size as stringTable; slot i stays null until decryptString first decodes entry i.
     */
    private val internCache = arrayOfNulls<String>(27)

    /**
     * Runs once when the companion is initialized, so the table is filled before any decryptString
     * call reads it.
     */
    init {
      // Fills the string table from two encoded blobs, each decoded with its own key
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first segment of each blob is 21 chars long; each later length is read from the char
      // that follows the previous segment.
      var segmentLength = 21
      var offset = -1
      var key = 92
      var secondBlob = false
      while (true) {
        // offset starts at -1, so this increment puts the first segment at 0; after each later
        // segment it steps past the length char.
        offset++
        val chars = blob.substring(offset, offset + segmentLength).toCharArray()
        var index = 0
        do {
          // The mask cycles through seven values by position, and each char is XORed with key xor
          // mask.
          val mask = when (index % 7) {
            0 -> 103
            1 -> 95
            2 -> 38
            3 -> 64
            4 -> 101
            5 -> 113
            else -> 46
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        // count keeps rising across both blobs, so the second blob's entries come after the first
        // blob's.
        stringTable[count++] = String(chars).intern()
        offset += segmentLength
        if (offset < blobLength) {
          segmentLength = blob[offset].code
          continue
        }
        // Finishing the second blob ends the loop; finishing the first switches to the second blob
        // with key 103.
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        segmentLength = 21
        offset = -1
        key = 103
        secondBlob = true
      }
    }

    // Decodes one entry of the string table and caches the result
    private fun decryptString(first: Int, second: Int, seed: Int): String {
      // The index is the low 16 bits of first xor seed xor a constant; it must land in 0..26, or
      // the array access throws.
      val tableIndex = (first xor seed xor 0xffff833a.toInt()) and 0xffff
      if (internCache[tableIndex] == null) {
        val cArray: CharArray = stringTable[tableIndex]!!.toCharArray()
        // The low byte of the entry's first char picks a shift from a fixed table; a value of 255
        // falls through to else.
        val shift = when (cArray[0].code and 0xff) {
          0 -> 111; 1 -> 227; 2 -> 27; 3 -> 136; 4 -> 2; 5 -> 114; 6 -> 91; 7 -> 7
          8 -> 151; 9 -> 232; 10 -> 148; 11 -> 105; 12 -> 80; 13 -> 123; 14 -> 142; 15 -> 231
          16 -> 104; 17 -> 132; 18 -> 78; 19 -> 66; 20 -> 61; 21 -> 55; 22 -> 77; 23 -> 191
          24 -> 8; 25 -> 240; 26 -> 49; 27 -> 83; 28 -> 15; 29 -> 253; 30 -> 197; 31 -> 85
          32 -> 172; 33 -> 160; 34 -> 60; 35 -> 164; 36 -> 124; 37 -> 88; 38 -> 73; 39 -> 218
          40 -> 3; 41 -> 201; 42 -> 234; 43 -> 35; 44 -> 167; 45 -> 26; 46 -> 131; 47 -> 36
          48 -> 239; 49 -> 29; 50 -> 181; 51 -> 225; 52 -> 52; 53 -> 79; 54 -> 31; 55 -> 254
          56 -> 161; 57 -> 205; 58 -> 220; 59 -> 94; 60 -> 86; 61 -> 233; 62 -> 236; 63 -> 235
          64 -> 95; 65 -> 47; 66 -> 22; 67 -> 51; 68 -> 135; 69 -> 5; 70 -> 212; 71 -> 147
          72 -> 138; 73 -> 176; 74 -> 226; 75 -> 179; 76 -> 140; 77 -> 219; 78 -> 195; 79 -> 92
          80 -> 154; 81 -> 56; 82 -> 16; 83 -> 163; 84 -> 184; 85 -> 188; 86 -> 103; 87 -> 204
          88 -> 10; 89 -> 100; 90 -> 40; 91 -> 42; 92 -> 159; 93 -> 174; 94 -> 214; 95 -> 171
          96 -> 222; 97 -> 193; 98 -> 217; 99 -> 117; 100 -> 209; 101 -> 247; 102 -> 4; 103 -> 155
          104 -> 244; 105 -> 137; 106 -> 162; 107 -> 50; 108 -> 69; 109 -> 28; 110 -> 230; 111 -> 19
          112 -> 246; 113 -> 6; 114 -> 67; 115 -> 23; 116 -> 223; 117 -> 41; 118 -> 54; 119 -> 64
          120 -> 175; 121 -> 14; 122 -> 109; 123 -> 106; 124 -> 211; 125 -> 57; 126 -> 187; 127 -> 74
          128 -> 33; 129 -> 141; 130 -> 213; 131 -> 216; 132 -> 182; 133 -> 82; 134 -> 128; 135 -> 165
          136 -> 46; 137 -> 53; 138 -> 194; 139 -> 221; 140 -> 250; 141 -> 39; 142 -> 237; 143 -> 224
          144 -> 178; 145 -> 44; 146 -> 37; 147 -> 202; 148 -> 170; 149 -> 115; 150 -> 200; 151 -> 71
          152 -> 38; 153 -> 113; 154 -> 120; 155 -> 75; 156 -> 81; 157 -> 76; 158 -> 17; 159 -> 158
          160 -> 196; 161 -> 143; 162 -> 156; 163 -> 20; 164 -> 25; 165 -> 101; 166 -> 144; 167 -> 99
          168 -> 9; 169 -> 242; 170 -> 248; 171 -> 112; 172 -> 68; 173 -> 127; 174 -> 152; 175 -> 87
          176 -> 168; 177 -> 198; 178 -> 48; 179 -> 130; 180 -> 180; 181 -> 177; 182 -> 243; 183 -> 62
          184 -> 108; 185 -> 185; 186 -> 206; 187 -> 119; 188 -> 190; 189 -> 139; 190 -> 229; 191 -> 118
          192 -> 90; 193 -> 252; 194 -> 96; 195 -> 210; 196 -> 59; 197 -> 249; 198 -> 186; 199 -> 110
          200 -> 32; 201 -> 122; 202 -> 121; 203 -> 125; 204 -> 183; 205 -> 43; 206 -> 126; 207 -> 215
          208 -> 58; 209 -> 24; 210 -> 1; 211 -> 30; 212 -> 207; 213 -> 166; 214 -> 98; 215 -> 97
          216 -> 116; 217 -> 89; 218 -> 107; 219 -> 65; 220 -> 208; 221 -> 241; 222 -> 129; 223 -> 157
          224 -> 238; 225 -> 251; 226 -> 18; 227 -> 199; 228 -> 203; 229 -> 149; 230 -> 21; 231 -> 45
          232 -> 70; 233 -> 150; 234 -> 34; 235 -> 134; 236 -> 11; 237 -> 255; 238 -> 102; 239 -> 145
          240 -> 0; 241 -> 63; 242 -> 84; 243 -> 93; 244 -> 228; 245 -> 13; 246 -> 12; 247 -> 245
          248 -> 72; 249 -> 153; 250 -> 146; 251 -> 192; 252 -> 133; 253 -> 173; 254 -> 169
          else -> 189
        }

        // mixed supplies two start keys, its low byte for even positions and its second byte for
        // odd positions, each reduced by shift.
        val mixed = second xor seed
        var var_1: Int = (mixed and 0xff) - shift
        // Wraps the key into 0..255: a low byte of 10 with a shift of 27 gives -17, which becomes
        // 239.
        if (var_1 < 0) {
          var_1 += 256
        }

        var var_2: Int = ((mixed and 0xffff) ushr 8) - shift
        if (var_2 < 0) {
          var_2 += 256
        }

        var index = 0
        // Even and odd positions each keep their own running key.
        while (index < cArray.size) {
          if (index % 2 == 0) {
            cArray[index] = (cArray[index].code xor var_1).toChar()
            // After decoding a char, its key is rotated right by 3 within 8 bits and XORed with
            // that decoded char, so each char depends on every earlier char of the same parity; a
            // key of 1 rotates to 32.
            var_1 = (((var_1 ushr 3) or (var_1 shl 5)) xor cArray[index].code) and 0xff
          } else {
            cArray[index] = (cArray[index].code xor var_2).toChar()
            var_2 = (((var_2 ushr 3) or (var_2 shl 5)) xor cArray[index].code) and 0xff
          }

          index++
        }

        // Cached, so each entry is decoded only once and later calls return the stored string.
        internCache[tableIndex] = String(cArray).intern()
      }

      return internCache[tableIndex]!!
    }

    /**
     * Records one finished attempt of a connect call and fails that call's future once all
     * creators have finished.
     */
    internal fun onCreatorCompleted(
      terminateCounter: AtomicInteger,
      hub: TransportCreatorHub,
      future: CompletableFuture<TransportInfo>,
      transportCountStr: String,
      transportCounter: Int,
      transportCreatorStr: String,
      creator: TransportCreator,
      definition: LifetimeDefinition,
    ) {
      val seed = 20495219146019L.toInt()
      if (LoggerHolder.logger.isDebugEnabled) {
        LoggerHolder.logger.debug(transportCreatorStr + decryptString(364767810 + 21452, 364767810 + 31260, seed)
                                  + creator.name)
      }
      // With three creators, the first two completions only count; the third makes completed equal
      // 3 and fails the future.
      val completed = terminateCounter.incrementAndGet()
      // Runs on every completion and terminates the nested definition that all attempts of this
      // connect call share.
      definition.terminate(true)
      if (completed == hub.creators.size) {
        // completeExceptionally has no effect on a future that already holds a result, so an
        // earlier success stays in place.
        future.completeExceptionally(TransportConnectionException(
          transportCountStr + decryptString(364767810 + 21439, -364767810 - (-31847).toChar().code, seed) +
          hub.creators.size + decryptString(364767810 + 21438, -364767810 - 26475, seed) + transportCounter +
          decryptString(364767810 + 21441, -364767810 - 19144, seed)))
      }
    }
  }
}
