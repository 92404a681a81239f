/*
 * Runs a suspend loop that, while the given Lifetime is alive, waits refreshDelay milliseconds,
 * refreshes the TurnClient's active allocation when it reports isRefreshRequired, and re-sends
 * channelBind for each peer channel that needs a refresh. Every log message comes from
 * decryptString, which unscrambles one entry of the table built once by readEncryptedStrings and
 * caches the result by index. An error in one iteration is logged and the loop goes on.
 * Interruption, cancellation or any other escaping error ends the function after one log line.
 */
package com.intellij.platform.split.connection.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException

// Unpacks the two packed string segments: the first is decoded with mask 111, the second with mask 24.
private fun readEncryptedStrings(): Array<String?> {
    // Only 14 slots exist and startIndex advances once per segment, so a fifteenth segment would
    // throw ArrayIndexOutOfBoundsException.
    val strings = arrayOfNulls<String>(14)
    var encodedStrings = ""

        val decodeTable = intArrayOf(23, 82, 58, 122, 80, 108, 74)
        var startIndex = 0
        // The code of this Char is the length of the next segment; every later segment is preceded
        // by one char holding its own length.
        var substringOffset = '8'
        var keySelector = 111
        var substringEndIndex = -1

        while (true) {
            // The pre-increment steps past the length char, or from -1 to 0 on the first read of a
            // pass.
            val c = encodedStrings.substring(++substringEndIndex, substringEndIndex + substringOffset.code).toCharArray()

            var i = 0
            do {
                // The XOR key cycles every 7 positions through decodeTable; for example i = 8 uses
                // entry 82, giving 111 xor 82 = 61 in the first pass.
                c[i] = (c[i].code xor (keySelector xor decodeTable[i % decodeTable.size])).toChar()
                i++
            } while (i < c.size)

            val decodedString = String(c).intern()
            strings[startIndex++] = decodedString
            // After this addition, substringEndIndex points at the length char of the following
            // segment.
            substringEndIndex += substringOffset.code

            if (substringEndIndex < encodedStrings.length) {
                substringOffset = encodedStrings[substringEndIndex]
                continue
            }

            // keySelector is 24 only in the second pass, so at most two passes run before
            // returning.
            if (keySelector == 24) {
                return strings
            }

            encodedStrings = ""
            substringOffset = '='
            keySelector = 24
            substringEndIndex = -1
        }
    }

    private val decodedStrings = arrayOfNulls<String>(14)
    private val encryptedStrings: Array<String?> = readEncryptedStrings()
    private fun decryptString(index: Int, offset: Int, key: Int): String {
        // Infix operators here share one precedence and group left to right, so this is ((index
        // xor key) xor 0x2e6c) and 65535; the result must fall in 0..13 or the array access
        // throws.
        val n = index xor key xor 0x2e6c and 65535
        val k = offset xor key

        if (decodedStrings[n] == null) {
            // Throws NullPointerException if readEncryptedStrings left slot n empty.
            val c = encryptedStrings[n]!!.toCharArray()
            // Both key bytes are reduced by a table value picked by the first char's low byte,
            // wrapped into 0..255; e.g. low byte 10 with t = 200 gives -190, adjusted to 66.
            val t = keyTable[c[0].code and 255]
            val key1 = (k and 255) - t
            val adjustedKey1 = if (key1 < 0) key1 + 256 else key1
            val key2 = ((k and 65535) ushr 8) - t
            val adjustedKey2 = if (key2 < 0) key2 + 256 else key2
            var currentKey1 = adjustedKey1
            var currentKey2 = adjustedKey2

            // Even positions use one key and odd positions the other. Each key is then mixed with
            // the decoded char, so every later char depends on the ones before it. E.g. key 1
            // becomes (32 or 0) xor 65 = 97 after decoding 'A'.
            for (ci in c.indices) {
                if (ci % 2 == 0) {
                    c[ci] = (c[ci].code xor currentKey1).toChar()
                    currentKey1 = (currentKey1 shl 5 or (currentKey1 ushr 3)) xor c[ci].code and 255
                } else {
                    c[ci] = (c[ci].code xor currentKey2).toChar()
                    currentKey2 = (currentKey2 shl 5 or (currentKey2 ushr 3)) xor c[ci].code and 255
                }
            }

            // Caching means later calls with the same n skip the loop, and the !! below always
            // finds this value.
            decodedStrings[n] = String(c).intern()
        }

        return decodedStrings[n]!!
    }

    private val keyTable = intArrayOf(
        130, 205, 114, 138, 39, 240, 26, 53, 204, 51, 82, 118, 104, 38, 97, 165, 14, 66,
        12, 62, 246, 179, 92, 42, 188, 198, 137, 197, 164, 17, 21, 105, 163, 182, 231, 183,
        145, 230, 245, 108, 208, 121, 212, 250, 142, 7, 237, 83, 150, 125, 58, 110,
        152, 223, 28, 206, 96, 55, 41, 79, 99, 169, 195, 218, 201, 191, 115, 3,
        93, 16, 94, 234, 19, 178, 102, 4, 91, 78, 77, 235, 236, 13, 71, 229,
        52, 32, 132, 207, 27, 192, 84, 239, 185, 143, 36, 158, 20, 151, 5, 213,
        50, 113, 34, 127, 70, 154, 170, 228, 68, 1, 247, 44, 43, 106, 148, 159, 11,
        225, 167, 253, 140, 111, 64, 109, 37, 248, 119, 2, 146, 47, 122, 85, 147,
        211, 226, 215, 220, 199, 126, 95, 54, 254, 160, 33, 144, 30, 10, 209, 116,
        18, 103, 63, 194, 73, 128, 233, 48, 45, 243, 161, 136, 196, 29, 59, 72, 6,
        168, 0, 98, 107, 117, 15, 124, 8, 74, 222, 31, 200, 221, 56, 139, 216, 162,
        149, 203, 100, 238, 255, 87, 219, 101, 90, 227, 135, 24, 166, 134, 123, 65,
        133, 25, 174, 22, 189, 232, 180, 190, 88, 86, 40, 141, 187, 131, 181, 249,
        184, 61, 193, 244, 177, 60, 67, 23, 217, 81, 252, 57, 156, 35, 241, 69, 76,
        46, 251, 9, 75, 155, 129, 214, 210, 176, 153, 80, 157, 224, 171, 186, 49, 202,
        112, 172, 120, 242, 175, 89, 173,
    )

/**
 * uid.toInt() keeps only the low 32 bits of the Long; this same key goes to every decryptString
 * call in the loop.
 */
suspend fun keepAliveThread(turnClient: TurnClient, lifetime: Lifetime, refreshDelay: Long) {
        val uid = 2676039202699L
        try {
            turnClient.isKeepAliveThreadRunning.set(true)
            TurnClient.logger.info(
                decryptString(
                    274591650 - 21947,
                    -274591650 - -18888,
                    uid.toInt()
                )
            )
            // The lifetime is checked only here, so if it ends during a delay, that iteration
            // still runs to completion.
            while (lifetime.isAlive) {
                delay(refreshDelay)
                if (TurnClient.logger.isDebugEnabled) {
                    TurnClient.logger.debug(
                        decryptString(
                            274591650 - 21948, -274591650 - 4124, uid.toInt()
                        )
                    )
                }
                // Read once per iteration, so the null check, lifetime check and refresh all act
                // on the same snapshot.
                val allocation = turnClient.activeAllocationOrNull
                if (TurnClient.logger.isDebugEnabled) {
                    TurnClient.logger.debug(
                        decryptString(
                            274591650 - 21949, 274591650 - 1628, uid.toInt()
                        ) + allocation?.relayedAddress,
                    )
                }
                if (allocation == null) {
                    TurnClient.logger.info(
                        decryptString(
                            274591650 - 21950, 274591650 - 15794, uid.toInt()
                        )
                    )
                    // Skipping to the next wait keeps the loop alive until an allocation appears.
                    continue
                }
                if (allocation.lifetime.isNotAlive) {
                    TurnClient.logger.info(
                        decryptString(
                            274591650 - 21951, -274591650 - -21643, uid.toInt()
                        )
                    )
                    continue
                }
                try {
                    // The allocation is refreshed before channel bindings are renewed.
                    if (allocation.isRefreshRequired) {
                        turnClient.refreshAllocation()
                    }
                    if (TurnClient.logger.isDebugEnabled) {
                        TurnClient.logger.debug(
                            decryptString(
                                274591650 - 21952, 274591650 - 17418, uid.toInt()
                            )
                        )
                    }
                    turnClient.socket.peersByChannel.values.forEach { channel ->
                        if (channel.isRefreshRequired) {
                            val channelNumber = channel.channelNumber
                            // Rebinds the existing channel number to the peer's address over UDP.
                            turnClient.channelBind(
                                channelNumber, TransportAddress(
                                    channel.peerAddress, Transport.UDP
                                )
                            )
                        }
                    }
                } catch (ex: TurnError) {
                    // TurnError is caught before the general Throwable only to log it separately;
                    // in both cases the loop continues.
                    TurnClient.logger.error(
                        decryptString(
                            274591650 - 21954, 274591650 - 13774, uid.toInt()
                        ) + ex.message, ex
                    )
                } catch (e: Throwable) {
                    TurnClient.logger.error(
                        decryptString(
                            274591650 - 21939, 274591650 - 7016, uid.toInt()
                        ) + e.message, e
                    )

                }
            }
            // Reached only when the lifetime ends normally.
            TurnClient.logger.info(
                decryptString(
                    274591650 - 21940,
                    -274591650 - -11514,
                    uid.toInt()
                )
            )
        } catch (_: InterruptedException) {
            TurnClient.logger.info(
                decryptString(
                    274591650 - 21941, -274591650 - -23595, uid.toInt()
                )
            )
            //exit due to keepAlive thread interruption
        } catch (_: CancellationException) {
            // On the JVM, kotlinx.coroutines uses this same exception type, so cancellation raised
            // by delay lands here and is logged rather than rethrown.
            TurnClient.logger.info(
                decryptString(
                    274591650 - 21942, -274591650 - -16093, uid.toInt()
                )
            )
        } catch (e: Throwable) {
            // Catches errors raised outside the inner try, such as from delay or logging, and ends
            // the function after logging.
            TurnClient.logger.error(
                decryptString(
                    274591650 - 21943, 274591650 - 9003, uid.toInt()
                ) + e.message, e
            )
        }
    }
