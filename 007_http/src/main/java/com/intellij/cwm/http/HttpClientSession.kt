/*
 * Sends session lifecycle events and session requests to a server over HTTP, as a SessionClient
 * built on HttpClientBase.execute. Each call builds a protocol event, wraps it with the server URI
 * in a request object, and passes that request's URL, path, method, body, headers and options to
 * execute, together with a kotlinx.serialization decoder for the expected response type. One of
 * two HttpClientBase flags, read once per call, decides whether ServiceConfig is enforced, whether
 * client monikers are sent and whether a 404 becomes EndpointNotFoundException. Connect and
 * disconnect fall back to a basic event on IOException and log other failures. Session, update,
 * close and token calls let errors reach the caller.
 */
package com.intellij.cwm.http

import com.intellij.cwm.server.http.requests.ApiRequest
import com.intellij.cwm.server.http.requests.BasicClientConnectedRequest
import com.intellij.cwm.server.http.requests.BasicClientDisconnectedRequest
import com.intellij.cwm.server.http.requests.ClientConnectedRequest
import com.intellij.cwm.server.http.requests.ClientDisconnectedRequest
import com.intellij.cwm.server.http.requests.SessionCloseRequest
import com.intellij.cwm.server.http.requests.SessionRequest
import com.intellij.cwm.server.http.requests.SessionUpdateRequest
import com.intellij.cwm.server.http.requests.TokenExchangeRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.protocol.BasicClientConnectedEvent
import com.jetbrains.codeWithMe.protocol.BasicClientDisconnectedEvent
import com.jetbrains.codeWithMe.protocol.ClientConnectedEvent
import com.jetbrains.codeWithMe.protocol.ClientDisconnectedEvent
import com.jetbrains.codeWithMe.protocol.ClientIdentity
import com.jetbrains.codeWithMe.protocol.ProtocolJson
import com.jetbrains.codeWithMe.protocol.SessionCloseEvent
import com.jetbrains.codeWithMe.protocol.SessionInfo
import com.jetbrains.codeWithMe.protocol.SessionParameters
import com.jetbrains.codeWithMe.protocol.SessionUpdate
import com.jetbrains.codeWithMe.protocol.SessionUpdateResult
import com.jetbrains.codeWithMe.protocol.TokenExchangeResult
import com.jetbrains.codeWithMe.protocol.TransportKind
import kotlinx.serialization.serializer
import java.io.IOException
import java.net.URI

/**
 * The same config is handed to HttpClientBase and kept here, because ServiceConfig credentials and
 * the server URL are read from it on every call.
 */
@Suppress("unused")
internal class HttpClientSession(private val config: ServerConfig) : HttpClientBase(config), SessionClient {
  /**
   * Builds a new URI on each call, so a malformed server URL fails inside the calling method, not
   * at construction.
   */
  override fun getUri(): URI = URI(config.serverUrl())

  /**
   * Reports a client connection. The full event is tried first, and an IOException from it
   * triggers one retry with the basic event. Any other failure is logged and the method returns
   * normally.
   */
  override fun sendConnected(
    transport: TransportKind,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    // Read once so that the guard, the moniker field and the 404 mapping all see the same value
    // during this call.
    val flowFlag = HttpClientBase.flowFlag()
    // This check sits outside the try, so its IllegalArgumentException reaches the caller instead
    // of being logged by the Throwable catch.
    if (flowFlag && config !is ServiceConfig) {
      throw IllegalArgumentException(decrypt(481682250 - 18928, 481682250 - 18863, 38117353076892L.toInt()).toString())
    }
    try {
      val uri = getUri()
      val serviceConfig = config as ServiceConfig
      // The moniker is attached only while flowFlag is set. The user subject is attached whenever
      // it is non-null, whatever the flag.
      val request = ClientConnectedEvent(
        serviceConfig.serviceId(),
        serviceConfig.serviceKey(),
        transport,
        connectionClientId,
        if (flowFlag && connectedClientMoniker != null) ClientIdentity(connectedClientMoniker) else null,
        if (connectedUserSubject != null) ClientIdentity(connectedUserSubject) else null
      ).let { ClientConnectedRequest(uri, it) }
      try {
        val json = ProtocolJson.json()
        // The response body is decoded as EmptyResponse only to confirm it parses. The returned
        // value is discarded.
        execute(
          request.target().url(), request.path(), request.method(), request.body(), request.headers(),
          { body: String -> json.decodeFromString(serializer<EmptyResponse>(), body) },
          EmptyResponse::class, request.options()
        ).first
      }
      catch (ex: ErrorHttpResponseException) {
        // unwrap hands back the same exception, so the type test below holds for every caught
        // ErrorHttpResponseException.
        val e: Exception = unwrap(ex)
        // A 404 becomes EndpointNotFoundException only with flowFlag set. Either exception thrown
        // from here still passes through the outer catches: an IOException subtype triggers the
        // basic fallback, and anything else is logged as a warning.
        if (flowFlag && e is ErrorHttpResponseException && e.responseCode == 404) {
          throw EndpointNotFoundException(e.presentableMessage, e)
        }
        throw e
      }
    }
    catch (e: IOException) {
      // Falls back to the basic event. This second execute is not wrapped in a try, so its failure
      // propagates to the caller rather than reaching the Throwable catch below.
      HttpClientBase.logger().info(decrypt(481682250 - 18925, 481682250 - 22119, 38117353076892L.toInt()), e)
      // The basic event carries only the transport and the connection id, with no service id, key
      // or identities.
      val request = BasicClientConnectedRequest(getUri(), BasicClientConnectedEvent(transport, connectionClientId))
      val json = ProtocolJson.json()
      execute(
        request.target().url(), request.path(), request.method(), request.body(), request.headers(),
        { body: String -> json.decodeFromString(serializer<EmptyResponse>(), body) },
        EmptyResponse::class, request.options()
      )
    }
    catch (e: Throwable) {
      // Swallows everything else after logging at warn level, so a failed connect report never
      // interrupts the caller.
      HttpClientBase.logger().warn(decrypt(481682250 - 18926, -481682250 - -18645, 38117353076892L.toInt()), e)
    }
  }

  /**
   * Same flow as sendDisconnected's counterpart sendConnected, keyed on altFlowFlag with the
   * opposite sense: the guard, the moniker and the 404 mapping apply while the flag is false.
   */
  override fun sendDisconnected(
    transport: TransportKind,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?,
  ) {
    val altFlowFlag = HttpClientBase.altFlowFlag()
    // Enforced only when altFlowFlag is false. Like the connect guard, it runs outside the try and
    // reaches the caller directly.
    if (!altFlowFlag && config !is ServiceConfig) {
      throw IllegalArgumentException(decrypt(-52952280 - 6804, -52952280 - 12293, 90164301416792L.toInt()).toString())
    }
    try {
      val uri = getUri()
      val serviceConfig = config as ServiceConfig
      // The event adds the connection time and the disconnect reason to the service id, key and
      // client fields.
      val request = ClientDisconnectedEvent(
        serviceConfig.serviceId(),
        serviceConfig.serviceKey(),
        transport,
        connectionTimeMs,
        disconnectReason,
        connectionClientId,
        if (!altFlowFlag && disconnectedClientMoniker != null) ClientIdentity(disconnectedClientMoniker) else null,
        if (disconnectedUserSubject != null) ClientIdentity(disconnectedUserSubject) else null
      ).let { ClientDisconnectedRequest(uri, it) }
      try {
        val json = ProtocolJson.json()
        execute(
          request.target().url(), request.path(), request.method(), request.body(), request.headers(),
          { body: String -> json.decodeFromString(serializer<EmptyResponse>(), body) },
          EmptyResponse::class, request.options()
        ).first
      }
      catch (ex: ErrorHttpResponseException) {
        val e: Exception = unwrap(ex)
        // A 404 is mapped only while altFlowFlag is false. As in sendConnected, the rethrown
        // exception still meets the outer IOException and Throwable catches.
        if (!altFlowFlag && e is ErrorHttpResponseException && e.responseCode == 404) {
          throw EndpointNotFoundException(e.presentableMessage, e)
        }
        throw e
      }
    }
    catch (e: IOException) {
      // The basic fallback keeps the timing and reason fields but drops the service credentials
      // and identities. Its own failure propagates.
      HttpClientBase.logger().info(decrypt(-52952280 - 6801, -52952280 - 20900, 90164301416792L.toInt()), e)
      val request = BasicClientDisconnectedEvent(transport, connectionTimeMs, disconnectReason, connectionClientId)
        .let { BasicClientDisconnectedRequest(getUri(), it) }
      val json = ProtocolJson.json()
      execute(
        request.target().url(), request.path(), request.method(), request.body(), request.headers(),
        { body: String -> json.decodeFromString(serializer<EmptyResponse>(), body) },
        EmptyResponse::class, request.options()
      )
    }
    catch (e: Throwable) {
      // Any non-IO failure ends here and is logged, so the method returns normally.
      HttpClientBase.logger().warn(decrypt(-52952280 - 6802, 52952280 + 9641, 90164301416792L.toInt()), e)
    }
  }

  /**
   * No config type is required. Returns the decoded SessionInfo, mapping a 404 to
   * EndpointNotFoundException only when altFlowFlag is false, and rethrowing every other error
   * unchanged.
   */
  override fun requestSession(request: SessionParameters): SessionInfo {
    val altFlowFlag = HttpClientBase.altFlowFlag()
    val r = request.let { SessionRequest(getUri(), it) }
    try {
      val json = ProtocolJson.json()
      return execute(
        r.target().url(), r.path(), r.method(), r.body(), r.headers(),
        { body: String -> json.decodeFromString(serializer<SessionInfo>(), body) },
        SessionInfo::class, r.options()
      ).first
    }
    catch (ex: ErrorHttpResponseException) {
      val e: Exception = unwrap(ex)
      if (!altFlowFlag && e is ErrorHttpResponseException && e.responseCode == 404) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }
  
  /**
   * Same pattern as requestSession, decoding the body as SessionUpdateResult. There is no fallback
   * and no logging.
   */
  override fun requestUpdate(request: SessionUpdate): SessionUpdateResult {
    val altFlowFlag = HttpClientBase.altFlowFlag()
    val r = request.let { SessionUpdateRequest(getUri(), it) }
    try {
      val json = ProtocolJson.json()
      return execute(
        r.target().url(), r.path(), r.method(), r.body(), r.headers(),
        { body: String -> json.decodeFromString(serializer<SessionUpdateResult>(), body) },
        SessionUpdateResult::class, r.options()
      ).first
    }
    catch (ex: ErrorHttpResponseException) {
      val e: Exception = unwrap(ex)
      if (!altFlowFlag && e is ErrorHttpResponseException && e.responseCode == 404) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }

  /**
   * Closes the session with only the service id and key. Unlike connect and disconnect, it has no
   * fallback and no catch-all, so every error reaches the caller.
   */
  override fun sendClose() {
    val flowFlag = HttpClientBase.flowFlag()
    // The guard applies when flowFlag is set, the same sense as in sendConnected.
    if (flowFlag && config !is ServiceConfig) {
      throw IllegalArgumentException(decrypt(1985710500 - 7416, 1985710500 - 12937, 36621200444768L.toInt()).toString())
    }
    val uri = getUri()
    val serviceConfig = config as ServiceConfig
    val request = SessionCloseEvent(serviceConfig.serviceId(), serviceConfig.serviceKey()).let { SessionCloseRequest(uri, it) }
    try {
      val json = ProtocolJson.json()
      execute(
        request.target().url(), request.path(), request.method(), request.body(), request.headers(),
        { body: String -> json.decodeFromString(serializer<EmptyResponse>(), body) },
        EmptyResponse::class, request.options()
      ).first
    }
    catch (ex: ErrorHttpResponseException) {
      val e: Exception = unwrap(ex)
      // The 404 mapping follows the same flowFlag value read at the top of the call.
      if (flowFlag && e is ErrorHttpResponseException && e.responseCode == 404) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }

  /**
   * Trades a one-time token for a TokenExchangeResult. Errors are not translated: a 404 reaches
   * the caller as the original ErrorHttpResponseException.
   */
  override fun exchangeToken(oneTimeToken: String): TokenExchangeResult {
    val altFlowFlag = HttpClientBase.altFlowFlag()
    // require throws IllegalArgumentException unless altFlowFlag is false and config is a
    // TokenExchangeConfig. Both conditions must hold.
    require(!altFlowFlag && config is TokenExchangeConfig) { decrypt(-302116350 - 5173, 302116350 + 12121, 123334583016455L.toInt()) }
    
    val r = TokenExchangeRequest(getUri(), oneTimeToken)
    val json = ProtocolJson.json()
    return execute(
      r.target().url(), r.path(), r.method(), r.body(), r.headers(),
      { body: String -> json.decodeFromString(serializer<TokenExchangeResult>(), body) },
      TokenExchangeResult::class, r.options()
    ).first
  }

  /**
   * Generic form of the execute-and-map-404 pattern repeated in the methods above, keyed on
   * flowFlag. It is reified because serializer<TResp>() and TResp::class both need the concrete
   * type at the call site.
   */
  private inline fun <reified TResp : Any> sendRequest(request: ApiRequest): TResp {
    val flowFlag = HttpClientBase.flowFlag()
    try {
      val json = ProtocolJson.json()
      return execute(
        request.target().url(), request.path(), request.method(), request.body(), request.headers(),
        { body: String -> json.decodeFromString(serializer<TResp>(), body) },
        TResp::class, request.options()
      ).first
    }
    catch (ex: ErrorHttpResponseException) {
      val e: Exception = unwrap(ex)
      if (flowFlag && e is ErrorHttpResponseException && e.responseCode == 404) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }

  /**
   * Shared by all instances. init fills encodedStrings once, and decrypt fills decodedStrings
   * lazily, one slot per index.
   */
  private companion object {
    /**
     * Holds 17 entries produced by init, each still in its per-entry encoded form.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings. A null slot means that entry has not been decoded yet.
     */
    private val decodedStrings: Array<String?>

    // Looks up an entry of the string table, decoding and caching it on first use.
    private fun decrypt(id: Int, seed: Int, salt: Int): String {
      // Combines the three inputs with XOR and keeps the low 16 bits. The result must fall within
      // the 17 table slots, or the array access throws.
      val index = (id xor salt xor 0xffffa1c5.toInt()) and 0xffff
      // Decoding runs only on the first request for an index. Later calls return the cached
      // string.
      if (decodedStrings[index] == null) {
        val chars: CharArray = encodedStrings[index]!!.toCharArray()
        // The low byte of the entry's first char selects one of 256 fixed values (0 to 254 listed,
        // else for 255), which offsets both starting keys.
        val value: Int = when (chars[0].code and 255) {
          0 -> 51
          1 -> 98
          2 -> 83
          3 -> 31
          4 -> 211
          5 -> 226
          6 -> 194
          7 -> 176
          8 -> 231
          9 -> 37
          10 -> 112
          11 -> 249
          12 -> 101
          13 -> 188
          14 -> 248
          15 -> 57
          16 -> 215
          17 -> 19
          18 -> 149
          19 -> 34
          20 -> 96
          21 -> 178
          22 -> 71
          23 -> 27
          24 -> 118
          25 -> 131
          26 -> 70
          27 -> 244
          28 -> 40
          29 -> 253
          30 -> 193
          31 -> 29
          32 -> 158
          33 -> 236
          34 -> 242
          35 -> 255
          36 -> 185
          37 -> 117
          38 -> 42
          39 -> 92
          40 -> 140
          41 -> 115
          42 -> 198
          43 -> 14
          44 -> 139
          45 -> 240
          46 -> 153
          47 -> 33
          48 -> 16
          49 -> 177
          50 -> 163
          51 -> 223
          52 -> 219
          53 -> 106
          54 -> 150
          55 -> 95
          56 -> 18
          57 -> 114
          58 -> 233
          59 -> 82
          60 -> 8
          61 -> 100
          62 -> 62
          63 -> 49
          64 -> 1
          65 -> 189
          66 -> 216
          67 -> 7
          68 -> 146
          69 -> 22
          70 -> 181
          71 -> 11
          72 -> 133
          73 -> 134
          74 -> 199
          75 -> 208
          76 -> 165
          77 -> 161
          78 -> 129
          79 -> 246
          80 -> 110
          81 -> 68
          82 -> 243
          83 -> 156
          84 -> 107
          85 -> 9
          86 -> 79
          87 -> 119
          88 -> 25
          89 -> 0
          90 -> 180
          91 -> 151
          92 -> 28
          93 -> 2
          94 -> 32
          95 -> 169
          96 -> 39
          97 -> 75
          98 -> 200
          99 -> 60
          100 -> 204
          101 -> 174
          102 -> 171
          103 -> 209
          104 -> 251
          105 -> 127
          106 -> 35
          107 -> 202
          108 -> 97
          109 -> 85
          110 -> 210
          111 -> 64
          112 -> 113
          113 -> 84
          114 -> 56
          115 -> 17
          116 -> 38
          117 -> 213
          118 -> 237
          119 -> 77
          120 -> 155
          121 -> 102
          122 -> 230
          123 -> 55
          124 -> 229
          125 -> 67
          126 -> 52
          127 -> 238
          128 -> 164
          129 -> 217
          130 -> 94
          131 -> 175
          132 -> 191
          133 -> 168
          134 -> 72
          135 -> 105
          136 -> 76
          137 -> 103
          138 -> 23
          139 -> 36
          140 -> 69
          141 -> 166
          142 -> 187
          143 -> 222
          144 -> 141
          145 -> 53
          146 -> 224
          147 -> 87
          148 -> 197
          149 -> 167
          150 -> 218
          151 -> 59
          152 -> 81
          153 -> 250
          154 -> 162
          155 -> 170
          156 -> 54
          157 -> 142
          158 -> 78
          159 -> 50
          160 -> 132
          161 -> 241
          162 -> 109
          163 -> 173
          164 -> 247
          165 -> 111
          166 -> 91
          167 -> 66
          168 -> 172
          169 -> 196
          170 -> 6
          171 -> 190
          172 -> 88
          173 -> 205
          174 -> 234
          175 -> 212
          176 -> 74
          177 -> 104
          178 -> 123
          179 -> 93
          180 -> 26
          181 -> 184
          182 -> 15
          183 -> 203
          184 -> 126
          185 -> 214
          186 -> 239
          187 -> 159
          188 -> 73
          189 -> 120
          190 -> 86
          191 -> 245
          192 -> 99
          193 -> 183
          194 -> 228
          195 -> 24
          196 -> 195
          197 -> 136
          198 -> 135
          199 -> 43
          200 -> 157
          201 -> 41
          202 -> 121
          203 -> 5
          204 -> 232
          205 -> 44
          206 -> 143
          207 -> 47
          208 -> 48
          209 -> 46
          210 -> 21
          211 -> 90
          212 -> 206
          213 -> 235
          214 -> 10
          215 -> 61
          216 -> 144
          217 -> 254
          218 -> 221
          219 -> 122
          220 -> 138
          221 -> 63
          222 -> 154
          223 -> 179
          224 -> 182
          225 -> 130
          226 -> 147
          227 -> 145
          228 -> 160
          229 -> 220
          230 -> 4
          231 -> 225
          232 -> 152
          233 -> 80
          234 -> 201
          235 -> 128
          236 -> 65
          237 -> 252
          238 -> 89
          239 -> 12
          240 -> 137
          241 -> 13
          242 -> 124
          243 -> 227
          244 -> 148
          245 -> 3
          246 -> 108
          247 -> 192
          248 -> 45
          249 -> 58
          250 -> 125
          251 -> 116
          252 -> 30
          253 -> 186
          254 -> 20
          else -> 207
        }
        // Example with a mixed low byte of 16 and a table value of 51: 16 - 51 = -35, which wraps
        // to 221 as the even key. The odd key comes the same way from the second byte.
        val mixed = seed xor salt
        var evenKey: Int = (mixed and 0xff) - value
        // Adding 256 keeps the key in 0..255, since the subtraction can go as low as -255.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey: Int = ((mixed and 0xffff) ushr 8) - value
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use independent keys, so each chain depends only on its own
        // earlier characters.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3, XORs in the just-decoded char, and masks to a
            // byte. Every even-position char therefore depends on all earlier even-position chars.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and stored, so repeated lookups return the same instance without decoding
        // again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
    
    /**
     * Returns its argument unchanged. Callers still branch on the result's type.
     */
    private fun unwrap(e: Exception): Exception = e

    // Unpacks the length-prefixed string table, using one key for the first part and another for the second.
    init {
      // Sized to the 17 entries the two parts hold together. More chunks than that would overflow
      // the array.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Only the first chunk's length is fixed here. Each later length is read from the char that
      // follows the previous chunk.
      var chunkLength = 13
      var position = -1
      var key = 22
      var lastPart = false
      while (true) {
        // Steps past the length char. On the first pass this moves position from -1 to 0.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles through seven values by position within the chunk. Each char is XORed
          // with key xor mask, so the same mask lines up at positions 0, 7, 14 and so on.
          val mask = when (index % 7) {
            0 -> 85
            1 -> 45
            2 -> 38
            3 -> 51
            4 -> 28
            5 -> 76
            else -> 26
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        // Position now points at the next chunk's length char, or past the end of the data.
        position += chunkLength
        if (position < dataLength) {
          // The char's code is the next chunk's length. For example, a code of 9 makes the next
          // substring span 9 chars.
          chunkLength = data[position].code
          continue
        }
        // Stops after the second part is exhausted. The first exhaustion only switches parts.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        // Resets for the second part with its own starting chunk length and key 50. Entries
        // continue filling strings from the current count.
        chunkLength = '6'.code
        position = -1
        key = 50
        lastPart = true
      }
      // The decode cache starts empty and has the same 17 slots as the table.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }
  }
}
