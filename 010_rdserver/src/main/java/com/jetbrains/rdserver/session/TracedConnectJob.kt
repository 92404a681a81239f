/*
 * Opens a remote connection under a telemetry span and hands it to a connector. The span names and
 * log text are encoded strings that the companion decodes on first use. execute emits a
 * zero-length marker span, then opens the connection within a timeout under a second span made
 * current; on timeout it logs and returns without connecting. Failures other than cancellation
 * mark the span as an error before rethrowing, and the finally block ends the span however execute
 * exits.
 */
package com.jetbrains.rdserver.session

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.a.v.v.v
import com.intellij.platform.split.connection.v.a.p.u
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

internal class TracedConnectJob(
    private val parentLifetime: Lifetime,
    private val transportType: TransportType,
    private val connectionName: String,
    private val connector: RemoteConnector,
    private val useEdt: Boolean,
    private val request: u,
) {
    suspend fun execute() {
        val tracer = TelemetryManager.getTracer(RDCT)
        val spanName = decryptString(-285208320 - 10050, 285208320 + 28631, STRING_KEY.toInt())
        // Started and ended at once, so it marks only a point in time; its name is the main span
        // name plus a suffix.
        tracer.spanBuilder(spanName + decryptString(-285208320 - 10049, 285208320 + 4470, STRING_KEY.toInt())).startSpan().end()
        val span = tracer.spanBuilder(spanName).startSpan()
        try {
            // use closes the scope when the block exits, so the span is no longer current when the
            // catch and finally blocks run.
            span.makeCurrent().use {
                val localLifetime = parentLifetime.createNested()
                // withTimeoutOrNull yields null instead of throwing on timeout, so the elvis
                // branch below handles the timeout and the catch blocks never see it.
                val remoteConnection = withTimeoutOrNull(v.T().u()) {
                    openConnection(request, localLifetime)
                } ?: run {
                    LogHolder.logger().warn(decryptString(-285208320 - 10054, 285208320 + 33361, STRING_KEY.toInt()) + transportType + decryptString(-285208320 - 10053, -285208320 - 22379, STRING_KEY.toInt()) + connectionName + decryptString(-285208320 - 10056, -285208320 - 13194, STRING_KEY.toInt()))
                    // Returning here leaves the span status unset; finally still ends the span.
                    return
                }
                connector.connect(parentLifetime, remoteConnection, EdtScheduler, useEdt)
            }
        } catch (ce: CancellationException) {
            // Rethrown ahead of the generic catch so that a cancelled job is not marked as an
            // error.
            throw ce
        } catch (e: Throwable) {
            span.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            span.end()
        }
    }

    private companion object {
        private const val STRING_KEY = 67950392367477L

        private val SEGMENT_MASK = intArrayOf(67, 9, 58, 119, 107, 11, 88)

        private val KEY_TABLE = intArrayOf(
            231, 153, 74, 19, 59, 205, 135, 223, 124, 241,
            76, 11, 42, 8, 26, 132, 97, 73, 144, 190,
            24, 182, 51, 55, 25, 146, 209, 122, 229, 28,
            206, 136, 68, 210, 0, 57, 129, 139, 53, 165,
            211, 225, 234, 175, 151, 35, 58, 168, 110, 202,
            133, 200, 61, 219, 159, 43, 69, 29, 243, 252,
            248, 181, 119, 52, 89, 78, 56, 91, 7, 176,
            62, 169, 148, 163, 106, 20, 149, 183, 233, 237,
            120, 224, 226, 201, 145, 105, 102, 34, 249, 2,
            27, 49, 126, 215, 162, 47, 12, 1, 93, 227,
            70, 4, 239, 10, 109, 40, 3, 150, 115, 236,
            60, 195, 179, 63, 6, 64, 185, 99, 71, 194,
            170, 79, 154, 213, 84, 228, 189, 174, 112, 207,
            191, 80, 83, 44, 212, 184, 131, 199, 72, 138,
            31, 254, 245, 17, 196, 107, 87, 108, 85, 240,
            130, 204, 177, 158, 100, 134, 16, 221, 180, 171,
            152, 118, 192, 45, 230, 50, 121, 125, 232, 141,
            22, 66, 198, 101, 77, 155, 32, 65, 140, 244,
            166, 167, 217, 33, 156, 98, 143, 54, 186, 67,
            250, 203, 96, 164, 14, 103, 255, 247, 242, 111,
            157, 220, 36, 9, 13, 30, 94, 142, 113, 123,
            214, 147, 88, 75, 208, 23, 251, 161, 188, 253,
            39, 235, 86, 41, 178, 216, 18, 197, 128, 46,
            117, 104, 15, 116, 172, 160, 173, 48, 92, 137,
            238, 5, 222, 21, 38, 193, 90, 187, 37, 114,
            82, 246, 218, 127, 81, 95,
        )

        // Encoded string table, unpacked from two length-prefixed segments.
        private val encryptedStrings: Array<String?>
        /**
         * Cache indexed like encryptedStrings and filled lazily by decryptString.
         */
        private val decryptedStrings = arrayOfNulls<String>(8)

        init {
            val strings = arrayOfNulls<String>(8)
            val count = unpackSegment("", 33, 50, strings, 0)
            unpackSegment("", 20, 55, strings, count)
            encryptedStrings = strings
        }

        private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var pos = 0
            while (true) {
                val chars = data.substring(pos, pos + length).toCharArray()
                var i = 0
                do {
                    // Each char is XORed with the segment key combined with a mask entry that
                    // repeats every seven positions.
                    chars[i] = (chars[i].code xor (key xor SEGMENT_MASK[i % 7])).toChar()
                    i++
                } while (i < chars.size)
                target[count++] = String(chars).intern()
                pos += length
                if (pos >= data.length) return count
                // After each string, the next char's code gives the length of the following
                // string; the loop returns the next free slot once pos reaches the end of data.
                length = data[pos].code
                pos++
            }
        }

        fun decryptString(id: Int, seed: Int, key: Int): String {
            // The index must fall in 0..7 or the array access throws; the 16-bit mask alone does
            // not bound it.
            val index = (id xor key xor 0x30cb) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // base is the table entry picked by the low byte of the first encoded char.
                val base = KEY_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // The two starting keys are the low and high bytes of seed xor key, each reduced
                // by base and wrapped into 0..255; for example, low byte 10 with base 200 gives 10
                // - 200 + 256 = 66.
                var evenKey = (mixed and 0xff) - base
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - base
                if (oddKey < 0) oddKey += 256
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the key right by three bits within a byte, then mixes in the
                        // just-decoded char, so each later char at this parity depends on the
                        // earlier ones; for example, key 1 becomes 32 before the XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with this index return it without decoding
                // again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
