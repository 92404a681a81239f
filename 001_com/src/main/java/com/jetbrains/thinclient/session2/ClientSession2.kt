/*
 * Runs a client connection session for a URI. start hands the URI to the object returned by
 * E.n.v() and then, in the coroutine scope that object returns, writes a fingerprint built from
 * the URI and the current user name. connectWithUser stores the user name and enters
 * runTracedConnection. That method loops forever, wraps each attempt in a telemetry span and
 * starts another attempt only after an exception of type a. All fixed texts, such as the title,
 * span names, log messages and the fallback user name, come from decodeString, which decodes
 * entries filled by the companion init block and caches them.
 */
package com.jetbrains.thinclient.session2

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.session.ConnectionSettings
import com.jetbrains.thinclient.session.UserNameProvider
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import kotlin.coroutines.coroutineContext

class ClientSession2(private val sessionName: String, private val uri: URI) : ConnectionEvent {
  /**
   * Decoded once per instance at construction, through the same cache that decodeString uses for
   * every other text.
   */
  override val title: String = decodeString(1670487150 - (-30058).toChar().code, 1670487150 - 24290, 44936572361494L.toInt())

  /**
   * Passes uri on first, then launches saveFingerprint without waiting for it. start therefore
   * returns before the fingerprint is written, and any failure while writing surfaces in the
   * launched coroutine, not here.
   */
  override suspend fun start() {
    com.intellij.platform.split.connection.a.E.n.v().v(uri)
    com.intellij.platform.split.connection.a.E.n.v().v().launch {
      saveFingerprint(uri)
    }
  }

  /**
   * Stores the user name and keeps the traced connection running in its own scope.
   */
  suspend fun connectWithUser(connectionInfoFlow: StateFlow<ConnectionSettings>, userNameForAuth: String): Nothing {
    // The user name is stored before any connection attempt, so code that reads LocalUserSettings
    // during the connection already sees it.
    LocalUserSettings.setUserName(userNameForAuth)
    // coroutineScope makes coroutines started inside the connection children of this call. Because
    // the body never returns, the call ends only by throwing.
    coroutineScope {
      runTracedConnection(connectionInfoFlow)
    }
  }

  /**
   * Runs the connection inside a span and starts it again after recoverable failures.
   *
   * @param connectionInfoFlow object with basic connections info
   */
  private suspend fun runTracedConnection(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
    // One seed is shared by every decodeString call in this method, and both the table index and
    // the key of each text depend on it.
    val seed = 2894600276990L.toInt()
    com.intellij.platform.split.connection.a.E.n.v().a(true)
    while (true) {
      // Checks for cancellation at the top of each round, so a cancelled caller does not start a
      // new attempt after a type a exception was swallowed.
      coroutineContext.ensureActive()
      try {
        val tracer = TelemetryManager.getTracer(RDCT)
        val spanName = decodeString(207614880 + (-12906).toChar().code, 207614880 + (-18332).toChar().code, seed)
        // A second span, named with an extra suffix, is started and ended at once, so it has no
        // duration and is recorded before the main span of the attempt.
        tracer.spanBuilder(spanName + decodeString(207614880 + (-12905).toChar().code, -207614880 + -(-2945).toChar().code, seed))
          .startSpan()
          .end()
        val span = tracer.spanBuilder(spanName).startSpan()
        try {
          // makeCurrent makes the span the parent of spans created inside connectOnEdt, and use
          // closes that scope when connectOnEdt throws.
          span.makeCurrent().use {
            connectOnEdt(connectionInfoFlow)
          }
        } catch (e: CancellationException) {
          throw e
        } catch (e: Throwable) {
          span.setStatus(StatusCode.ERROR)
          throw e
        } finally {
          span.end()
        }
      } catch (e: com.intellij.platform.split.connection.a.a.u) {
        val diagnostic = e.message
        logger.info(
          decodeString(207614880 + (-12902).toChar().code, 207614880 + (-15099).toChar().code, seed) + diagnostic +
          decodeString(207614880 + (-12901).toChar().code, -207614880 + -(-18516).toChar().code, seed)
        )
        throw e
      } catch (e: com.intellij.platform.split.connection.a.a.a) {
        logger.info(
          decodeString(207614880 + (-12904).toChar().code, 207614880 + (-27055).toChar().code, seed) + e.message +
          decodeString(207614880 + (-12903).toChar().code, -207614880 + -(-16053).toChar().code, seed)
        )
      } catch (e: CancellationException) {
        logger.info(decodeString(207614880 + (-12898).toChar().code, 207614880 + (-5945).toChar().code, seed))
        throw e
      } catch (e: Throwable) {
        logger.error(decodeString(207614880 + (-12897).toChar().code, 207614880 + (-2448).toChar().code, seed), e)
        throw e
      }
    }
  }

  /**
   * Collecting a StateFlow never completes normally, so this returns only by an exception. Each
   * emitted settings value logs sessionName at debug level on the EDT.
   */
  private suspend fun connectOnEdt(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
    withContext(Dispatchers.EDT) {
      connectionInfoFlow.collect {
        logger.debug(sessionName)
      }
    }
  }

  private fun saveFingerprint(uri: URI) {
    // If UserNameProvider throws, a decoded fallback name is used, so a fingerprint is still built
    // and written.
    val userName: String = try {
      UserNameProvider.getUserName()
    } catch (t: Throwable) {
      decodeString(1890029400 - 29551, 1890029400 - 13716, 139584547115306L.toInt())
    }
    val fingerprint = ClientFingerprint.from(uri, userName)
    FingerprintJsonManager().writeSessionFingerprint(fingerprint)
  }

  companion object {
    /**
     * Both arrays have 17 slots. decodeString uses the same index into both, so every index it
     * computes must fall in 0..16, or the access throws.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(17)
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(17)

    init {
      // Splits the packed data into length-prefixed chunks and unmasks each chunk
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var mask = 99
      var lastPart = false
      var count = 0
      while (true) {
        // The increment skips the length char stored before each chunk. For example, after the
        // first chunk of 8 chars, position is 8 and data[8] gives the next length. The increment
        // then moves to 9, so the next chunk starts at 9.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var k = 0
        do {
          val positionKey = when (k % 7) {
            0 -> 54
            1 -> 68
            2 -> 112
            3 -> 95
            4 -> 46
            5 -> 53
            else -> 6
          }
          // Each char is XORed with mask XOR a key that cycles every 7 positions within the chunk.
          // For example, k = 8 gives 8 % 7 = 1, so it uses the same key as k = 1.
          chars[k] = (chars[k].code xor (mask xor positionKey)).toChar()
          k++
        } while (k < chars.size)
        encodedStrings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // When the first block runs out, a second block is read with first chunk length 9 and mask
        // 39. lastPart makes the loop stop once that block also runs out.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 9
        position = -1
        mask = 39
        lastPart = true
      }
    }

    private val logger: Logger = logger<Companion>()

    /**
     * Turns first and seed into a slot index and decodes that slot on its first request only. The
     * second argument XOR seed supplies the two starting keys, and a table keyed by the low byte
     * of the stored first char supplies the shift.
     */
    private fun decodeString(first: Int, second: Int, seed: Int): String {
      val index = (first xor seed xor 0xffffcacc.toInt()) and 0xffff
      var value = decodedStrings[index]
      // A null cached value means the slot has not been decoded yet. Later calls return the stored
      // String without decoding it again.
      if (value == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 175
          1 -> 224
          2 -> 179
          3 -> 167
          4 -> 231
          5 -> 201
          6 -> 125
          7 -> 65
          8 -> 111
          9 -> 215
          10 -> 206
          11 -> 48
          12 -> 112
          13 -> 36
          14 -> 242
          15 -> 47
          16 -> 13
          17 -> 117
          18 -> 188
          19 -> 248
          20 -> 214
          21 -> 171
          22 -> 241
          23 -> 236
          24 -> 135
          25 -> 21
          26 -> 164
          27 -> 29
          28 -> 101
          29 -> 235
          30 -> 216
          31 -> 22
          32 -> 77
          33 -> 144
          34 -> 104
          35 -> 152
          36 -> 32
          37 -> 37
          38 -> 187
          39 -> 196
          40 -> 145
          41 -> 136
          42 -> 252
          43 -> 234
          44 -> 39
          45 -> 240
          46 -> 69
          47 -> 44
          48 -> 28
          49 -> 133
          50 -> 189
          51 -> 159
          52 -> 42
          53 -> 200
          54 -> 73
          55 -> 181
          56 -> 150
          57 -> 100
          58 -> 71
          59 -> 247
          60 -> 51
          61 -> 153
          62 -> 174
          63 -> 103
          64 -> 72
          65 -> 205
          66 -> 185
          67 -> 84
          68 -> 213
          69 -> 67
          70 -> 0
          71 -> 162
          72 -> 86
          73 -> 226
          74 -> 155
          75 -> 221
          76 -> 219
          77 -> 184
          78 -> 121
          79 -> 160
          80 -> 126
          81 -> 254
          82 -> 33
          83 -> 116
          84 -> 202
          85 -> 156
          86 -> 139
          87 -> 180
          88 -> 131
          89 -> 255
          90 -> 246
          91 -> 191
          92 -> 106
          93 -> 209
          94 -> 31
          95 -> 186
          96 -> 223
          97 -> 14
          98 -> 119
          99 -> 76
          100 -> 107
          101 -> 93
          102 -> 183
          103 -> 170
          104 -> 250
          105 -> 204
          106 -> 15
          107 -> 146
          108 -> 190
          109 -> 211
          110 -> 192
          111 -> 54
          112 -> 5
          113 -> 249
          114 -> 220
          115 -> 98
          116 -> 23
          117 -> 46
          118 -> 147
          119 -> 61
          120 -> 94
          121 -> 114
          122 -> 102
          123 -> 99
          124 -> 245
          125 -> 198
          126 -> 148
          127 -> 80
          128 -> 128
          129 -> 87
          130 -> 78
          131 -> 218
          132 -> 130
          133 -> 53
          134 -> 17
          135 -> 142
          136 -> 124
          137 -> 64
          138 -> 85
          139 -> 137
          140 -> 52
          141 -> 91
          142 -> 210
          143 -> 169
          144 -> 8
          145 -> 138
          146 -> 182
          147 -> 203
          148 -> 70
          149 -> 222
          150 -> 60
          151 -> 50
          152 -> 24
          153 -> 225
          154 -> 127
          155 -> 239
          156 -> 129
          157 -> 228
          158 -> 194
          159 -> 233
          160 -> 2
          161 -> 4
          162 -> 161
          163 -> 66
          164 -> 110
          165 -> 208
          166 -> 63
          167 -> 212
          168 -> 251
          169 -> 172
          170 -> 96
          171 -> 20
          172 -> 132
          173 -> 25
          174 -> 166
          175 -> 176
          176 -> 10
          177 -> 35
          178 -> 140
          179 -> 197
          180 -> 82
          181 -> 45
          182 -> 81
          183 -> 227
          184 -> 57
          185 -> 151
          186 -> 62
          187 -> 97
          188 -> 173
          189 -> 27
          190 -> 59
          191 -> 18
          192 -> 16
          193 -> 154
          194 -> 199
          195 -> 157
          196 -> 244
          197 -> 229
          198 -> 238
          199 -> 165
          200 -> 92
          201 -> 12
          202 -> 141
          203 -> 19
          204 -> 88
          205 -> 232
          206 -> 217
          207 -> 178
          208 -> 149
          209 -> 75
          210 -> 41
          211 -> 253
          212 -> 105
          213 -> 108
          214 -> 58
          215 -> 177
          216 -> 90
          217 -> 89
          218 -> 83
          219 -> 26
          220 -> 95
          221 -> 40
          222 -> 207
          223 -> 230
          224 -> 237
          225 -> 43
          226 -> 143
          227 -> 109
          228 -> 118
          229 -> 3
          230 -> 74
          231 -> 113
          232 -> 11
          233 -> 123
          234 -> 79
          235 -> 243
          236 -> 158
          237 -> 68
          238 -> 122
          239 -> 9
          240 -> 55
          241 -> 30
          242 -> 38
          243 -> 193
          244 -> 120
          245 -> 7
          246 -> 56
          247 -> 163
          248 -> 49
          249 -> 115
          250 -> 195
          251 -> 168
          252 -> 134
          253 -> 1
          254 -> 34
          else -> 6
        }
        val mixed = second xor seed
        // Subtracting the shift can go below zero, so 256 is added to keep the key in 0..255. For
        // example, a low byte of 10 with a shift of 30 gives -20, which becomes 236.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // Even and odd positions use separate running keys, so each key depends only on the chars
        // of its own parity.
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor even).toChar()
            // The key is rotated right by 3 within 8 bits and then mixed with the char just
            // produced. For example, a key of 1 rotates to 32, and 32 XOR 65 gives 97 as the next
            // key for that parity.
            even = (((even ushr 3) or (even shl 5)) xor chars[k].code) and 0xff
          } else {
            chars[k] = (chars[k].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[k].code) and 0xff
          }
        }
        // The interned result is stored in decodedStrings, so later calls with the same index skip
        // all the work above.
        value = String(chars).intern()
        decodedStrings[index] = value
      }
      return value
    }
  }
}
