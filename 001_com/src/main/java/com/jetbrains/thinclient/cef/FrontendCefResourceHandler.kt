/*
 * Serves one browser resource request by relaying it over an Rd model and streaming the answer
 * back to CEF in fixed-size chunks. processRequest sends the request and, once the response model
 * arrives, lets CEF continue, after which CEF reads headers from that model. readResponse then
 * drains a shared ByteBuffer and asks the model for the next chunk whenever the buffer is empty,
 * until a short chunk marks the end. Every remote call is tied to one lifetime that cancel()
 * terminates, and the companion object supplies the log texts, decoding each on first use and
 * caching it.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import java.nio.ByteBuffer
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

private val LOG = Logger.getInstance(FrontendCefResourceHandler::class.java)

class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler
) : CefResourceHandler {
  private val lifetime: LifetimeDefinition = LifetimeDefinition()
  private lateinit var responseModel: RdCefResponse
  // Size in bytes of one chunk: a registry value, defaulting to 16 and limited to 1..1024, times
  // 1024, so the default gives 16384 bytes.
  private val packetSize = Registry.intValue(decryptString(-1667278200, 1667277277, 58341168472403L.toInt()), 16, 1, 1024) * 1024
  // Flipping the new buffer sets its limit to 0, so it starts with nothing remaining and the first
  // readResponse call goes straight to fetching a chunk.
  private val buffer: ByteBuffer = ByteBuffer.allocate(packetSize).flip()
  // Set once a received chunk leaves part of the buffer unfilled; after that, an empty buffer
  // means the response is finished.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decryptString(2061063379, 2061069276, 29225018552090L.toInt()) + request }
    // The reply arrives later on callbackScheduler; CEF waits until callback.Continue() or
    // callback.cancel() is called.
    startAndAdviseOn(model.resourceRequest, lifetime, callbackScheduler, RdCefResourceRequest(request.toModel(), frame)) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          // getResponseHeaders reads this lateinit field, so it must only run after this success
          // branch has called Continue().
          responseModel = result.value
          log { decryptString(-159455428, -159469499, 127186707078388L.toInt()) + responseModel.printToString() }
          // A negative status from the other side is treated as a refusal and cancels the request
          // instead of producing a response.
          if (responseModel.status < 0) callback.cancel() else callback.Continue()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(-1197370544, 1197345491, 111551988213914L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Cancelled -> {
          log { decryptString(1749565794, 1749578071, 101650740574889L.toInt()) }
          callback.cancel()
        }
      }
    }
    // Returning true tells CEF the request is being handled and that the callback will report the
    // outcome.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decryptString(-1263796664, 1263814688, 62005179041156L.toInt()) }
    // Error code, status, MIME type, headers, length and redirect are all copied from the response
    // model stored by processRequest; headers are turned into a map, so a repeated header name
    // keeps only its last value.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // Bytes left over from the last chunk are served first, up to what CEF asked for in this call.
    val remaining = buffer.remaining()
    if (remaining > 0) {
      val readByBuffer = minOf(bytesToRead, remaining)
      buffer.get(dataOut, 0, readByBuffer)
      // The return inside this also block leaves readResponse itself with true, so the fetch code
      // below never runs while the buffer still has data.
      bytesRead.set(readByBuffer).also {
        log {
          decryptString(460729244, -460729324, 82257674375251L.toInt()) + readByBuffer +
            decryptString(460729245, -460729998, 82257674375251L.toInt())
        }
        return true
      }
    }
    // Nothing was copied in this call; either the stream is done or the next chunk must be fetched
    // before data can be given.
    bytesRead.set(0)
    if (eof) {
      log { decryptString(-1845679416, 1845665127, 77556673745161L.toInt()) }
      // False signals to CEF that the response body has ended.
      return false
    }

    // request the next data chunk
    buffer.clear()
    log { decryptString(-1474120832, 1474121708, 88483442100288L.toInt()) }
    // The chunk is requested at full buffer capacity. Returning true with bytesRead at 0 makes CEF
    // wait for the callback and then call readResponse again, which finds the filled buffer.
    startAndAdviseOn(responseModel.nextDataChunk, lifetime, callbackScheduler, buffer.capacity()) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          buffer.put(result.value)
          // For a 16384-byte buffer, a 5000-byte chunk leaves 11384 bytes free, so eof becomes
          // true; a full 16384-byte chunk leaves none, so another chunk is requested, and a body
          // that is an exact multiple ends with one extra empty chunk.
          eof = buffer.hasRemaining() // a chunk that does not fill the buffer is the last one
          // Flip switches the buffer from writing to reading: limit becomes the chunk size and
          // position returns to 0.
          buffer.flip()
          log { decryptString(-1241584384, -1241609814, 1871364150979L.toInt()) + eof + "" }
          callback.Continue()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(789436019, -789431673, 45072176246198L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Cancelled -> {
          log { decryptString(-1822386280, -1822375353, 131630335306842L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  override fun cancel() {
    log { decryptString(-179982756, 179987776, 14276291302811L.toInt()) }
    // This lifetime is the one passed to every startAndAdviseOn call, so terminating it ends what
    // those calls tied to it.
    lifetime.terminate()
  }

  private fun log(message: () -> String) {
    // The message lambda is evaluated only when debug logging is on; each line is prefixed with
    // the browser and request ids.
    LOG.takeIf { it.isDebugEnabled }?.debug(
      decryptString(-1903160484, 1903159034, 55381700126856L.toInt()) + browserId +
        decryptString(-1903160481, 1903150904, 55381700126856L.toInt()) + requestId +
        decryptString(-1903160482, 1903159191, 55381700126856L.toInt()) + message()
    )
  }

  private companion object {
    // Encrypted string table, unpacked from two blobs with different keys
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(31).also { strings ->
      val count = unpackStrings("", 5, 10, strings, 0)
      unpackStrings("", 2, 115, strings, count)
    }

    // Decrypted strings, filled on first use
    private val decryptedStrings: Array<String?> = arrayOfNulls<String>(31)

    // Each blob is a sequence of segments; every segment after the first is preceded by its length
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      // Returns the index after the last string written, so the second call appends directly after
      // the first blob's strings.
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        // The first segment's length comes from firstLength; every later length is the code of the
        // char just before that segment.
        val chars = blob.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
          // Each char is XORed with the key combined with one of seven masks picked by the char's
          // position modulo 7.
          val mask = when (j % 7) { 0 -> 81; 1 -> 95; 2 -> 77; 3 -> 82; 4 -> 102; 5 -> 68; else -> 9 }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        into[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) return count
        length = blob[pos].code
        pos++
      }
    }

    private fun decryptString(slotCode: Int, keyCode: Int, key: Int): String {
      // The slot is derived from the two codes and masked to 16 bits; it indexes both tables, so a
      // decoded string is computed at most once and then reused.
      val slot = (slotCode xor key xor 0x3bd9) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The starting shift is picked by the low byte of the first stored char.
        val shift = when (chars[0].code and 0xff) {
          0 -> 83; 1 -> 92; 2 -> 46; 3 -> 5; 4 -> 248; 5 -> 224; 6 -> 165; 7 -> 250; 8 -> 140; 9 -> 85
          10 -> 57; 11 -> 30; 12 -> 142; 13 -> 33; 14 -> 161; 15 -> 13; 16 -> 43; 17 -> 244; 18 -> 194; 19 -> 197
          20 -> 146; 21 -> 113; 22 -> 149; 23 -> 49; 24 -> 158; 25 -> 116; 26 -> 186; 27 -> 239; 28 -> 141; 29 -> 104
          30 -> 120; 31 -> 36; 32 -> 93; 33 -> 103; 34 -> 102; 35 -> 203; 36 -> 66; 37 -> 163; 38 -> 231; 39 -> 157
          40 -> 117; 41 -> 8; 42 -> 173; 43 -> 65; 44 -> 44; 45 -> 162; 46 -> 129; 47 -> 94; 48 -> 133; 49 -> 110
          50 -> 27; 51 -> 178; 52 -> 171; 53 -> 193; 54 -> 34; 55 -> 184; 56 -> 1; 57 -> 164; 58 -> 11; 59 -> 245
          60 -> 195; 61 -> 48; 62 -> 253; 63 -> 125; 64 -> 136; 65 -> 107; 66 -> 101; 67 -> 134; 68 -> 200; 69 -> 69
          70 -> 112; 71 -> 115; 72 -> 20; 73 -> 219; 74 -> 183; 75 -> 14; 76 -> 221; 77 -> 70; 78 -> 17; 79 -> 150
          80 -> 41; 81 -> 7; 82 -> 229; 83 -> 188; 84 -> 52; 85 -> 118; 86 -> 199; 87 -> 130; 88 -> 159; 89 -> 168
          90 -> 15; 91 -> 6; 92 -> 192; 93 -> 210; 94 -> 169; 95 -> 55; 96 -> 215; 97 -> 78; 98 -> 182; 99 -> 237
          100 -> 108; 101 -> 29; 102 -> 81; 103 -> 24; 104 -> 54; 105 -> 222; 106 -> 67; 107 -> 185; 108 -> 174; 109 -> 211
          110 -> 209; 111 -> 42; 112 -> 144; 113 -> 100; 114 -> 132; 115 -> 201; 116 -> 212; 117 -> 155; 118 -> 207; 119 -> 131
          120 -> 230; 121 -> 254; 122 -> 72; 123 -> 62; 124 -> 91; 125 -> 154; 126 -> 122; 127 -> 124; 128 -> 12; 129 -> 119
          130 -> 135; 131 -> 233; 132 -> 242; 133 -> 206; 134 -> 2; 135 -> 50; 136 -> 39; 137 -> 105; 138 -> 243; 139 -> 73
          140 -> 214; 141 -> 4; 142 -> 202; 143 -> 26; 144 -> 220; 145 -> 234; 146 -> 38; 147 -> 71; 148 -> 45; 149 -> 96
          150 -> 64; 151 -> 246; 152 -> 232; 153 -> 89; 154 -> 121; 155 -> 37; 156 -> 189; 157 -> 59; 158 -> 251; 159 -> 58
          160 -> 218; 161 -> 177; 162 -> 170; 163 -> 87; 164 -> 84; 165 -> 198; 166 -> 238; 167 -> 138; 168 -> 205; 169 -> 226
          170 -> 208; 171 -> 160; 172 -> 190; 173 -> 175; 174 -> 127; 175 -> 252; 176 -> 86; 177 -> 61; 178 -> 82; 179 -> 227
          180 -> 99; 181 -> 152; 182 -> 126; 183 -> 148; 184 -> 249; 185 -> 156; 186 -> 228; 187 -> 223; 188 -> 79; 189 -> 151
          190 -> 47; 191 -> 98; 192 -> 114; 193 -> 53; 194 -> 109; 195 -> 68; 196 -> 75; 197 -> 60; 198 -> 143; 199 -> 23
          200 -> 187; 201 -> 19; 202 -> 180; 203 -> 76; 204 -> 213; 205 -> 90; 206 -> 153; 207 -> 241; 208 -> 9; 209 -> 145
          210 -> 181; 211 -> 191; 212 -> 196; 213 -> 176; 214 -> 22; 215 -> 139; 216 -> 28; 217 -> 235; 218 -> 123; 219 -> 204
          220 -> 16; 221 -> 240; 222 -> 95; 223 -> 31; 224 -> 35; 225 -> 80; 226 -> 106; 227 -> 3; 228 -> 128; 229 -> 88
          230 -> 0; 231 -> 179; 232 -> 63; 233 -> 225; 234 -> 51; 235 -> 166; 236 -> 21; 237 -> 40; 238 -> 25; 239 -> 137
          240 -> 167; 241 -> 255; 242 -> 147; 243 -> 56; 244 -> 18; 245 -> 236; 246 -> 172; 247 -> 32; 248 -> 74; 249 -> 111
          250 -> 247; 251 -> 217; 252 -> 216; 253 -> 97; 254 -> 10
          else -> 77
        }
        val mixed = keyCode xor key
        // Chars at even positions and chars at odd positions each use their own running key, taken
        // from the low and high byte of keyCode xor key minus the shift, wrapped into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // After each char the running key is rotated right by 3 within 8 bits and XORed with
            // the char just produced, so every output char depends on the ones before it at the
            // same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
