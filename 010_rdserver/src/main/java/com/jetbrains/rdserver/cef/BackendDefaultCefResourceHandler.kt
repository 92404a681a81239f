/*
 * Serves a CEF browser request by fetching its URL through a java.net URLConnection and streaming
 * the answer back. processRequest opens the connection and copies the request's headers, method
 * and body onto it. getResponseHeaders then copies the response headers, status, MIME type and
 * length into the CefResponse, and readResponse hands over the body chunk by chunk. All four
 * callbacks share the single connection field, so processRequest has to succeed before the others
 * can use it. Debug log messages come from a companion routine that rebuilds cached strings from
 * packed text.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class BackendDefaultCefResourceHandler : CefResourceHandler {
    /**
     * Only processRequest assigns this field; cancel checks isInitialized, but getResponseHeaders
     * and readResponse read it directly.
     */
    private lateinit var connection: URLConnection

    override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
        try {
            connection = URL(request.url).openConnection()
            // getHeaderMap fills the fresh map, and each of its entries is forwarded to the
            // connection as a request property.
            HashMap<String, String>().also { request.getHeaderMap(it) }
                .forEach { (headerName: String, headerValue: String) ->
                    connection.setRequestProperty(headerName, headerValue)
                }
            (connection as? HttpURLConnection)?.apply {
                // Redirects are not followed, so a 3xx status and its Location header are passed
                // on to CEF unchanged by getResponseHeaders.
                instanceFollowRedirects = false
                requestMethod = request.method
                // Only HTTP connections send a body. doOutput is set before outputStream is
                // requested, and the body is fully written here, before any response is read.
                request.postData.asByteArray()?.let { postData ->
                    doOutput = true
                    outputStream.buffered().use { output ->
                        output.write(postData)
                    }
                }
            }
        } catch (e: IOException) {
            // Any I/O failure while opening the connection or writing the body returns false
            // without calling Continue.
            LOG.debug(decodeString(11534160 - (-5773).toChar().code, 11534160 - (-2100).toChar().code, 120937677640955L.toInt()) + request.url, e)
            return false
        }
        // Continue signals that headers are ready to be fetched, and returning true takes charge
        // of the request.
        callback.Continue()
        return true
    }

    override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
        // headerFields lists the status line under a null key, which is skipped. Several values
        // for one name are joined with ", " and replace any existing header of that name.
        for ((headerName, headerValue) in connection.headerFields) {
            if (headerName != null) {
                response.setHeaderByName(headerName, headerValue.joinToString(), true)
            }
        }

        // If reading responseCode fails, the status becomes -1. A non-HTTP connection always
        // reports 200.
        val statusCode = (connection as? HttpURLConnection)?.let { httpURLConnection ->
              try {
                  httpURLConnection.responseCode
              } catch (e: IOException) {
                  LOG.debug(decodeString(-158987910 - -(-3696).toChar().code, 158987910 - (-12519).toChar().code, 55521201175073L.toInt()), e)
                  -1
              }
          } ?: HttpURLConnection.HTTP_OK
        response.status = statusCode
        // Keeps only the part before the first semicolon, so "text/html; charset=utf-8" becomes
        // "text/html".
        response.mimeType = connection.contentType?.substringBefore(';')
        // contentLength is -1 when unknown, and that value is passed through unchanged.
        responseLength.set(connection.contentLength)
    }

    override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
        val read = try {
            // Each call reads at most bytesToRead bytes into the start of dataOut.
            connection.getInputStream().read(dataOut, 0, bytesToRead)
        } catch (e: IOException) {
            LOG.debug(decodeString(-516284730 - -(-19896).toChar().code, 516284730 - (-24381).toChar().code, 49375460266046L.toInt()), e)
            -1
        }
        // End of stream (-1), a zero-byte read and a read error all end the transfer by returning
        // false.
        return if (read > 0) {
            bytesRead.set(read)
            true
        } else {
            false
        }
    }

    override fun cancel() {
        // cancel may arrive before processRequest has assigned the connection.
        if (!::connection.isInitialized) return
        try {
            // Any exception raised while closing is swallowed.
            connection.getInputStream().close()
        } catch (e: IOException) {}
    }

    companion object {
        private val keyCycle = intArrayOf(0x74, 0x7e, 0x60, 0x32, 0x5d, 0x7d, 0x29)

        // Two packed literals: the first starts with a 7-char chunk and key 36, the second with an 8-char chunk
        // and key 108; every further chunk is preceded by a char holding its length.
        private val encodedStrings: Array<String> = run {
            val result = ArrayList<String>()
            // Each packed literal is split into chunks. The first chunk has a fixed length, and
            // every later chunk is preceded by one char that gives its length. Each char is XORed
            // with the literal's key combined with keyCycle, indexed by position mod 7.
            for ((packed, firstLength, key) in listOf(Triple("", 7, 36), Triple("", 8, 108))) {
                var groupSize = firstLength
                var idx = -1
                while (true) {
                    idx++
                    val orig = packed.substring(idx, idx + groupSize).toCharArray()
                    for (i in orig.indices) {
                        orig[i] = (orig[i].code xor (key xor keyCycle[i % 7])).toChar()
                    }
                    result += String(orig).intern()
                    // Here idx lands on the next length char, and the idx++ at the top of the loop
                    // skips past it. For example, a first chunk of 7 chars occupies 0..6, its
                    // length char sits at 7, and the next chunk starts at 8.
                    idx += groupSize
                    if (idx >= packed.length) break
                    groupSize = packed[idx].code
                }
            }
            result.toTypedArray()
        }
        /**
         * One lazily filled slot per index that decodeString can produce.
         */
        private val decodedStrings = arrayOfNulls<String>(17)
        private val keyTable = intArrayOf(
            0xf6, 0x31, 0x1b, 0xb4, 0x90, 0xbf, 0xb6, 0xb5, 0x4b, 0xaf, 0xe0, 0x9b, 0xb1, 0x9d, 0x46, 0x5b,
            0xae, 0xc1, 0x98, 0x1e, 0xbd, 0x17, 0x14, 0xf1, 0xab, 0x26, 0xda, 0xc7, 0xbc, 0xac, 0x4f, 0xcd,
            0xfe, 0x85, 0xe8, 0xfb, 0x18, 0x71, 0x30, 0x32, 0x4c, 0x68, 0x0d, 0xce, 0x19, 0x35, 0xf7, 0x6b,
            0xbb, 0xad, 0x2c, 0x0c, 0x89, 0x72, 0x5c, 0xf0, 0x3b, 0xe9, 0x1c, 0x62, 0x1f, 0x82, 0xdc, 0xf9,
            0xc0, 0xa7, 0x5e, 0xcc, 0x29, 0x45, 0x77, 0x60, 0x3f, 0xc5, 0x47, 0x13, 0x8b, 0xd1, 0x79, 0x51,
            0x0a, 0x21, 0x02, 0x75, 0x08, 0x05, 0xef, 0x28, 0x9f, 0x22, 0x7c, 0x8f, 0x53, 0x1a, 0xca, 0xe2,
            0xd9, 0x2d, 0xe6, 0xf5, 0xd8, 0x91, 0x23, 0x4d, 0x7d, 0xf2, 0x25, 0xf8, 0x20, 0xc4, 0x63, 0x49,
            0x54, 0xc9, 0xa9, 0x6a, 0x59, 0xa4, 0x40, 0xc3, 0x7b, 0xe7, 0xb9, 0xa3, 0x34, 0x80, 0xcf, 0x52,
            0x04, 0x15, 0x65, 0xfd, 0x94, 0x70, 0x8a, 0x8e, 0x48, 0x6d, 0x81, 0xed, 0x24, 0xd7, 0x56, 0x86,
            0x96, 0x6f, 0x83, 0xb8, 0x44, 0xf3, 0x2e, 0xa1, 0x9c, 0x3d, 0xde, 0xd0, 0xf4, 0xc8, 0x5f, 0x97,
            0x43, 0x0e, 0xeb, 0x7f, 0xe3, 0x88, 0xff, 0x74, 0x92, 0xfc, 0xd6, 0xd2, 0x36, 0x4a, 0x73, 0xc6,
            0x12, 0x39, 0x87, 0x8d, 0x84, 0x33, 0x03, 0xe1, 0x67, 0xd4, 0xcb, 0xe4, 0xb3, 0x55, 0xd5, 0x64,
            0x66, 0x76, 0x3a, 0x2f, 0xa6, 0x3c, 0xb0, 0x93, 0xdb, 0xd3, 0x10, 0xee, 0x9a, 0x99, 0xba, 0xaa,
            0xec, 0xb2, 0x6e, 0x41, 0x0b, 0x3e, 0x11, 0x57, 0xa5, 0x8c, 0x16, 0x27, 0x61, 0xbe, 0x09, 0x42,
            0x7e, 0x37, 0xa0, 0xa2, 0x1d, 0x0f, 0xdd, 0xb7, 0x38, 0xa8, 0x01, 0x69, 0x2b, 0xfa, 0x9e, 0xea,
            0x5a, 0x95, 0xc2, 0x06, 0x58, 0xdf, 0x50, 0x7a, 0x6c, 0x78, 0x00, 0xe5, 0x2a, 0x07, 0x5d
        )

        // Decodes one packed string once and caches it; indexKey selects the entry, charKey seeds the char keys.
        private fun decodeString(indexKey: Int, charKey: Int, methodKey: Int): String {
            // The two keys from the call site are XORed with a fixed mask, and the low 16 bits
            // give the entry index.
            val index = (indexKey xor methodKey xor 0xffffc120.toInt()) and 0xFFFF
            return decodedStrings[index] ?: {
                val orig = encodedStrings[index].toCharArray()
                // The low byte of the first encoded char selects the seed, with 0x4e used when
                // that byte lies beyond keyTable.
                val seed = keyTable.getOrElse(orig[0].code and 0xFF) { 0x4e }
                // Even and odd positions use separate keys, taken from the low and high bytes of
                // charKey xor methodKey. Each key has the seed subtracted and is wrapped into
                // 0..255.
                var evenKey = ((charKey xor methodKey) and 0xFF) - seed
                if (evenKey < 0) evenKey += 256
                var oddKey = (((charKey xor methodKey) and 0xFFFF) ushr 8) - seed
                if (oddKey < 0) oddKey += 256
                for (i in orig.indices) {
                    if (i % 2 == 0) {
                        orig[i] = (orig[i].code xor evenKey).toChar()
                        // Operators apply left to right, so the key is rotated right by 3, XORed
                        // with the char just decoded, then masked to a byte.
                        evenKey = (evenKey ushr 3) or (evenKey shl 5) xor orig[i].code and 0xFF
                    } else {
                        orig[i] = (orig[i].code xor oddKey).toChar()
                        oddKey = (oddKey ushr 3) or (oddKey shl 5) xor orig[i].code and 0xFF
                    }
                }
                // Caching means each index is decoded at most once, and interning shares equal
                // strings.
                decodedStrings[index] = String(orig).intern()
                decodedStrings[index]
            }.invoke()!!
        }
    }
}
