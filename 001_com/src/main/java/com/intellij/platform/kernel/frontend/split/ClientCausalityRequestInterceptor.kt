/*
 * Adds causality metadata to outgoing RPC calls and waits on causality data in returned results.
 * interceptCallRequest passes the request through withClock and then withPatchEngine. Each step
 * returns its input unchanged when a precondition fails; otherwise it returns a copy whose meta
 * map gains one JSON entry. interceptCallResult reads a clock from the result meta and suspends
 * until that clock is reached, turning a timeout into RpcCausalityTimeout. Metadata keys and log
 * texts come from decodeString, which reads encodedStrings (built once when the object
 * initializes) and memoizes each entry in decodedStrings, so both arrays are shared by every call.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.ide.support.CipherTable
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encoded string table, filled when the object is initialized
  private val encodedStrings: Array<String?> = decodeStringTable()
  // Cache of decoded strings, same indices as encodedStrings
  private val decodedStrings: Array<String?> = arrayOfNulls(10)

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)
  /**
   * The serializer is nullable, so on decode a JSON null yields null, and interceptCallResult then
   * returns without waiting.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> =
    PatchEngineSynchronizationData.serializer().nullable

  /**
   * The clock step runs first and the patch-engine step works on its copy, so both entries reach
   * meta when both apply. The session-key update runs after withPatchEngine has already read the
   * key, so it cannot change this request.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val remoteApiRequest = withClock(request)
    val patchedRequest = withPatchEngine(remoteApiRequest)
    if (CipherTable.state() != 0) {
      FrontendRemoteApiProviderService.updateSessionKey("")
    }
    return patchedRequest
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // toInt keeps only the low 32 bits of the Long literal; the result is the key argument for
    // decodeString.
    val stringKey = 26704434113076L.toInt()
    // Coroutines carrying WithoutCausalityContextElement opt out, and their request is sent as is.
    if (coroutineContext[WithoutCausalityContextElement] != null) return request
    // db() needs a bound DbContext, so an unbound caller gets its request back unchanged instead
    // of failing.
    if (!DbContext.isBound()) return request

    // With no client clock there is nothing to send, so meta is left alone.
    val clock = db().clientClock ?: return request

    val clockJson = Json.encodeToJsonElement(clockSerializer, clock.compressed())

    // Adding a pair to a map builds a new map, and an existing entry under the same key is
    // replaced by the new one.
    return request.copy(
      meta = request.meta + (decodeString(-1672584270 - -53944, -1672453200 + -58469, stringKey) to clockJson),
    )
  }

  /**
   * The metadata is added only when a session key exists and a frontend session is present and not
   * disposed; any missing piece returns the input unchanged.
   */
  private fun withPatchEngine(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val stringKey = 91974789592029L.toInt()
    val sessionKey = FrontendRemoteApiProviderService.sessionKey() ?: return request
    val session = getFrontendSessionOrNull(ApplicationManager.getApplication()) ?: return request
    if (session.isDisposed) return request
    val executor = FrontendAsyncRequestExecutor.getInstance(session)
    // -1 means no request has been queued, so no synchronization entry is added.
    val millis = executor.lastQueuedRequest.takeIf { it != -1L } ?: return request
    val data = PatchEngineSynchronizationData(millis)
    val json = Json.encodeToJsonElement(patchEngineSerializer, data)
    return request.copy(
      meta = request.meta + (decodeString(-1935117480 - -64558, -1934986410 + -64145, stringKey) to json))
  }

  override suspend fun interceptCallResult(
    displayName: String,
    result: RpcMessage.CallResult,
  ) {
    val stringKey = 101182097735398L.toInt()
    // A result whose meta lacks the clock entry returns at once, with no waiting.
    val clockJson = result.meta[decodeString(1258140930 + 28090, -1258140930 + -36759, stringKey)] ?: return
    val clock = Json.decodeFromJsonElement(clockSerializer, clockJson) ?: return

    // The message is built only when trace is enabled, so decodeString is not called for it
    // otherwise.
    if (log.isTraceEnabled) log.trace(
      "${decodeString(1258140930 + 28093, -1258140930 - 21040, stringKey)}${coroutineContext[Transactor]}" +
      "${decodeString(1258140930 + 28092, 1258140930 + 23308, stringKey)}$clock")
    try {
      // Suspends until the local state has caught up with the clock sent back by the other side.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) log.warn(e, displayName + decodeString(1258140930 + 28079, -1258140930 - 26439, stringKey))
      // The timeout is rethrown as the RPC-level exception and keeps the original as its cause.
      throw RpcCausalityTimeout(
        message = decodeString(1258140930 + 28078, -1258140930 + -49990, stringKey),
        cause = e,
      )
    }
  }

  // Splits the encoded sources into length-prefixed chunks and unmasks each chunk
  private fun decodeStringTable(): Array<String?> {
    // Ten slots, matching the size of decodedStrings; slots never filled stay null.
    val table = arrayOfNulls<String>(10)
    var count = 0
    var source = ""
    var length = source.length
    // The first chunk length is fixed. Each later length is the code of the char just after the
    // previous chunk. Example: position goes from -1 to 0 and chars 0..46 are read; position then
    // becomes 47, source[47] gives the next length, and the next loop's increment skips that
    // length char.
    var chunkLength = 47
    var position = -1
    var mask = 92
    var secondSource = false
    while (true) {
      position++
      val chars = source.substring(position, position + chunkLength).toCharArray()
      var index = 0
      do {
        // The salt repeats with period 7, and each char is XORed with mask xor salt. XOR is its
        // own inverse, so applying the same step twice restores the input.
        val salt = when (index % 7) {
          0 -> 25
          1 -> 10
          2 -> 52
          3 -> 52
          4 -> 46
          5 -> 93
          else -> 50
        }
        chars[index] = (chars[index].code xor (mask xor salt)).toChar()
        index++
      } while (index < chars.size)
      // count advances once per chunk, so the chunks of both sources fill consecutive slots.
      table[count++] = String(chars).intern()
      position += chunkLength
      if (position < length) {
        chunkLength = source[position].code
        continue
      }
      // The loop ends only after the second source is used up; otherwise it switches to the second
      // source with its own first length and mask.
      if (secondSource) return table
      source = ""
      length = source.length
      chunkLength = 29
      position = -1
      mask = 65
      secondSource = true
    }
  }

  // Decodes the table entry selected by index and key, caching the result
  private fun decodeString(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, so callers must pass index and key values that land in 0..9,
    // or the array access throws.
    val slot = (index xor key xor 0x1c5f) and 0xffff
    if (decodedStrings[slot] == null) {
      // Throws if the selected slot was never filled by decodeStringTable.
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded char picks a shift through a fixed 256-entry
      // substitution; else covers 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 104
        1 -> 200
        2 -> 33
        3 -> 110
        4 -> 132
        5 -> 137
        6 -> 15
        7 -> 187
        8 -> 47
        9 -> 42
        10 -> 251
        11 -> 210
        12 -> 77
        13 -> 101
        14 -> 244
        15 -> 37
        16 -> 29
        17 -> 81
        18 -> 85
        19 -> 157
        20 -> 190
        21 -> 193
        22 -> 153
        23 -> 90
        24 -> 234
        25 -> 59
        26 -> 248
        27 -> 225
        28 -> 231
        29 -> 141
        30 -> 102
        31 -> 49
        32 -> 126
        33 -> 254
        34 -> 123
        35 -> 16
        36 -> 53
        37 -> 129
        38 -> 177
        39 -> 121
        40 -> 222
        41 -> 64
        42 -> 3
        43 -> 172
        44 -> 168
        45 -> 13
        46 -> 34
        47 -> 240
        48 -> 14
        49 -> 62
        50 -> 237
        51 -> 70
        52 -> 122
        53 -> 11
        54 -> 219
        55 -> 144
        56 -> 140
        57 -> 143
        58 -> 112
        59 -> 28
        60 -> 152
        61 -> 180
        62 -> 18
        63 -> 154
        64 -> 5
        65 -> 31
        66 -> 164
        67 -> 216
        68 -> 79
        69 -> 162
        70 -> 89
        71 -> 113
        72 -> 109
        73 -> 223
        74 -> 20
        75 -> 100
        76 -> 26
        77 -> 99
        78 -> 52
        79 -> 171
        80 -> 80
        81 -> 224
        82 -> 30
        83 -> 21
        84 -> 63
        85 -> 69
        86 -> 243
        87 -> 60
        88 -> 147
        89 -> 181
        90 -> 6
        91 -> 155
        92 -> 238
        93 -> 189
        94 -> 221
        95 -> 97
        96 -> 124
        97 -> 170
        98 -> 71
        99 -> 211
        100 -> 96
        101 -> 227
        102 -> 169
        103 -> 117
        104 -> 72
        105 -> 75
        106 -> 250
        107 -> 215
        108 -> 166
        109 -> 255
        110 -> 93
        111 -> 38
        112 -> 106
        113 -> 50
        114 -> 12
        115 -> 1
        116 -> 194
        117 -> 209
        118 -> 202
        119 -> 73
        120 -> 249
        121 -> 87
        122 -> 35
        123 -> 163
        124 -> 24
        125 -> 191
        126 -> 25
        127 -> 165
        128 -> 88
        129 -> 66
        130 -> 176
        131 -> 148
        132 -> 205
        133 -> 131
        134 -> 156
        135 -> 76
        136 -> 91
        137 -> 54
        138 -> 45
        139 -> 7
        140 -> 40
        141 -> 158
        142 -> 233
        143 -> 230
        144 -> 139
        145 -> 161
        146 -> 103
        147 -> 65
        148 -> 207
        149 -> 175
        150 -> 86
        151 -> 182
        152 -> 130
        153 -> 195
        154 -> 212
        155 -> 236
        156 -> 213
        157 -> 159
        158 -> 204
        159 -> 196
        160 -> 239
        161 -> 206
        162 -> 149
        163 -> 56
        164 -> 228
        165 -> 57
        166 -> 19
        167 -> 188
        168 -> 229
        169 -> 61
        170 -> 179
        171 -> 10
        172 -> 36
        173 -> 68
        174 -> 128
        175 -> 107
        176 -> 150
        177 -> 46
        178 -> 232
        179 -> 27
        180 -> 136
        181 -> 242
        182 -> 203
        183 -> 39
        184 -> 247
        185 -> 160
        186 -> 44
        187 -> 226
        188 -> 174
        189 -> 217
        190 -> 201
        191 -> 48
        192 -> 125
        193 -> 167
        194 -> 94
        195 -> 115
        196 -> 192
        197 -> 118
        198 -> 198
        199 -> 178
        200 -> 253
        201 -> 2
        202 -> 0
        203 -> 245
        204 -> 208
        205 -> 134
        206 -> 218
        207 -> 92
        208 -> 78
        209 -> 186
        210 -> 74
        211 -> 135
        212 -> 84
        213 -> 252
        214 -> 146
        215 -> 183
        216 -> 246
        217 -> 82
        218 -> 23
        219 -> 142
        220 -> 17
        221 -> 151
        222 -> 58
        223 -> 95
        224 -> 220
        225 -> 114
        226 -> 173
        227 -> 41
        228 -> 235
        229 -> 214
        230 -> 185
        231 -> 199
        232 -> 4
        233 -> 197
        234 -> 83
        235 -> 111
        236 -> 8
        237 -> 32
        238 -> 43
        239 -> 119
        240 -> 55
        241 -> 145
        242 -> 108
        243 -> 51
        244 -> 184
        245 -> 116
        246 -> 22
        247 -> 120
        248 -> 127
        249 -> 241
        250 -> 98
        251 -> 67
        252 -> 133
        253 -> 105
        254 -> 9
        else -> 138
      }
      // The low byte of seed xor key seeds the mask for even positions and the next byte seeds the
      // mask for odd positions. Each has the shift subtracted and is wrapped into 0..255. Example:
      // low byte 10 with shift 33 gives -23, then 233.
      val mixed = seed xor key
      var evenMask = (mixed and 0xff) - shift
      if (evenMask < 0) {
        evenMask += 256
      }
      var oddMask = ((mixed and 0xffff) ushr 8) - shift
      if (oddMask < 0) {
        oddMask += 256
      }
      // Even and odd positions use separate running masks. After each char is decoded, its mask is
      // rotated right by 3 within 8 bits and XORed with that decoded char. Each output therefore
      // depends on every earlier char of the same parity, so decoding must run from the first char
      // forward.
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenMask).toChar()
          // Example: mask 0x01 rotates to 0x20, and XOR with a decoded 0x41 gives 0x61 for the
          // next even char.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[index].code) and 0xff
        }
      }
      // Once a slot is cached, later calls for that slot return the cached string, whatever seed
      // they pass.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
